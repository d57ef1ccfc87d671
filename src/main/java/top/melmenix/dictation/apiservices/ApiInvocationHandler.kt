package top.melmenix.dictation.apiservices

import io.reactivex.Observable

import top.melmenix.common.base.postMain
import top.melmenix.common.proxy.BaseInvocationHandler
import top.melmenix.dictation.models.BaseResponse

class ApiInvocationHandler : BaseInvocationHandler() {
    override fun resultTransform(result: Any?): Any? {
        // Every ApiService method must return a non-null Observable of BaseResponse. A null fails the !!, and
        // any other type fails the cast.
        return (result!! as Observable<BaseResponse<*>>).preHandle().postMain()
    }
}
