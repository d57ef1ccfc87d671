package app.network

import io.reactivex.Observable
import top.melmenix.common.base.postMain
import top.melmenix.common.proxy.BaseInvocationHandler
import top.melmenix.dictation.models.BaseResponse

class ApiInvocationHandler : BaseInvocationHandler() {
    /**
     * rx2管道转换结果
     */
    @Suppress("UNCHECKED_CAST")
    override fun resultTransform(result: Any?): Any? {
        // Every proxied result is cast to Observable, so each ApiService method must return one.
        return (result as Observable<BaseResponse<*>>).handleErrors().postMain()
    }
}
