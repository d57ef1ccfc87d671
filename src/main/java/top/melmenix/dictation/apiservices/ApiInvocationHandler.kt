package top.melmenix.dictation.apiservices

import io.reactivex.b0_2

import top.melmenix.common.base.k_2
import top.melmenix.common.proxy.a_2
import top.melmenix.dictation.models.BaseResponse

class ApiInvocationHandler : a_2() {
    override fun resultTransform(result: Any?): Any? {
        // Every IApi method must return a non-null b0_2 of BaseResponse. A null fails the !!, and
        // any other type fails the cast.
        return k_2.c((result!! as b0_2<BaseResponse<*>>).preHandle())
    }
}
