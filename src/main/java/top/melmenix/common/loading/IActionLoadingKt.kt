/*
 * Wraps an Observable so the loader shows on each subscription and hides after completion or
 * error; a null loader leaves both steps as no-ops.
 */
@file:JvmName("IActionLoadingKt")

package top.melmenix.common.loading

import io.reactivex.Observable

/**
 * 自动隐藏loading的封装器，observable被观察完成后自动隐藏loading
 */
fun <T> Observable<T>.withActionLoading(actionLoading: IActionLoading?): Observable<T> =
    compose {
        it.doOnSubscribe { actionLoading?.showActionLoading() }
            .doAfterTerminate { actionLoading?.hideActionLoading() }
    }
