/*
 * bind stores a target and returns a proxy for the interfaces its class declares directly. Each
 * call on the proxy is forwarded to that target by reflection, and subclasses rewrite the return
 * value in resultTransform.
 */
package top.melmenix.common.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

abstract class BaseInvocationHandler : InvocationHandler {
    var instance: Any? = null

    /**
     * 实际执行该方法的代理类
     */
    fun <T : Any> bind(any: T): Any {
        // One handler holds one target, so binding again redirects every proxy this handler has
        // already produced.
        this.instance = any
        return Proxy.newProxyInstance(
            any.javaClass.classLoader,
            any.javaClass.interfaces, this
        )
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun invoke(proxy: Any?, method: Method, args: Array<Any>?): Any? {
        var result: Any? = null
        result = if (args == null) {
            method.invoke(instance)
        } else {
            method.invoke(instance, *args)
        }
        result = resultTransform(result)
        return result
    }

    /**
     * 对结果进行处理
     * @param result 方法执行后的结果
     * @return   最终结果
     */
    abstract fun resultTransform(result: Any?): Any?
}
