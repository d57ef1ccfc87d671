/*
 * Ties RxJava Disposables to an Android lifecycle. Callers hand subscriptions to add(), and when
 * the owner reaches onDestroy the whole group is disposed and the observer unregisters itself. The
 * container is created lazily and recreated if already disposed, so add() still works after a
 * destroy.
 */
package com.cyvozo.teacher.am.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class RxDisposableLifecycleObserver : DefaultLifecycleObserver {
    //创建一个属性变量
    private var compositeDisposable: CompositeDisposable? = null

    /*往队列中添加Disposable对象*/
    fun add(disposable: Disposable) {
        //如果compositeDisposable 为空或者处于取消订阅状态，
        //则重新new一个CompositeDisposable
        if (compositeDisposable == null || compositeDisposable!!.isDisposed) {
            // A new container replaces one that is disposed, so a later add() still has
            // somewhere to go.
            compositeDisposable = CompositeDisposable()
        }
        // 之后向compositeDisposable中添加Disposable
        compositeDisposable?.add(disposable)
    }

    /**
     * This runs only if the observer was registered on owner.lifecycle; disposing comes before
     * removal so every subscription added so far ends.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // 做取消操作
        if (compositeDisposable != null && compositeDisposable!!.isDisposed == false) {
            compositeDisposable!!.dispose()
        }
        owner.lifecycle.removeObserver(this)
        f4.b_2.a.d(this)
    }

    // ....其他状态可有可没有可实现可不实现
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
