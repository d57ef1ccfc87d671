/*
 * Makes the upstream subscribe on the IO scheduler and deliver items on the Android main thread.
 */
@file:JvmName("BasePKt")

package top.melmenix.common.base

import io.reactivex.Observable

import io.reactivex.android.schedulers.AndroidSchedulers

import io.reactivex.schedulers.Schedulers

fun <T : Any> Observable<T>.postMain(): Observable<T> = this.compose {
    it.subscribeOn(
        Schedulers.io()
    ).observeOn(AndroidSchedulers.mainThread())
}
