package app.network

import ha.b0_2
import top.melmenix.common.base.postMain
import top.melmenix.common.proxy.BaseInvocationHandler
import top.melmenix.dictation.models.BaseResponse

class ApiInvocationHandler : BaseInvocationHandler() {
    /**
     * rx2管道转换结果
     */
    @Suppress("UNCHECKED_CAST")
    override fun resultTransform(result: Any?): Any? {
        // Every proxied result is cast to b0_2, so each ApiService method must return one.
        return (result as b0_2<BaseResponse<*>>).handleErrors().postMain()
    }
}
