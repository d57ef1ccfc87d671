/*
 * Runs a piece of work once per start on a new RxJava thread. It hands the result or error to
 * callbacks on the Android main thread, or on the computation scheduler off Android. Callers chain
 * before, success, error and interrupted before calling start, and cancel disposes the
 * subscription and suppresses later callbacks. Flags set in start and cleared in the result
 * handlers let isRunning report state and let the task be started again after it finishes.
 */
package top.melmenix.dictation.utils.keyborad_listener

import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class SingleTask<RESULT> : ITask {

    private var hasError = false
    private var isSuccess = false
    private var isCancelled = false
    /**
     * This is the work that start runs; it defaults to onTaskRun and is replaced by
     * start(runnable).
     */
    private var runnable: SingleTask<*>.() -> RESULT? = { this@SingleTask.onTaskRun() }
    /**
     * Lets ITask callers drive the task, with stop mapping to cancel.
     */
    override val proxy: ITaskProxy = object : ITaskProxy {
        override fun start() {
            this@SingleTask.start()
        }

        override fun stop() {
            cancel()
        }
    }
    private var successAction: ((RESULT?) -> Unit)? = null
    private var errorAction: ((Throwable) -> Unit)? = null
    private var disposable: Disposable? = null
    private var running = false
    private var interruptedAction: (() -> Unit)? = null
    private var beforeAction: (() -> Unit)? = null

    fun before(action: () -> Unit): SingleTask<RESULT> {
        this.beforeAction = action
        return this
    }

    fun cancel() {
        isCancelled = true
        disposable?.dispose()
    }

    fun error(action: (Throwable) -> Unit): SingleTask<RESULT> {
        this.errorAction = action
        return this
    }

    @Suppress("KDocUnresolvedReference", "unused")
    fun interrupted(action: () -> Unit): SingleTask<RESULT> {
        this.interruptedAction = action
        return this
    }

    fun isCancelled(): Boolean {
        return isCancelled
    }

    val isRunning: Boolean
        get() = !(disposable == null || disposable?.isDisposed == true || !running || isCancelled)

    protected fun onTaskBefore() {}

    protected fun onTaskError(error: Throwable) {}

    protected fun onTaskInterrupted() {}

    protected open fun onTaskRun(): RESULT? {
        throw TODO()
    }

    @Suppress("KDocUnresolvedReference")

    protected fun onTaskSuccess(result: RESULT?) {}

    fun start(): SingleTask<RESULT> {
        if (isRunning) {
            throw IllegalStateException("already started")
        }

        hasError = false
        isCancelled = false
        isSuccess = false

        running = true
        onTaskBefore()

        beforeAction?.invoke()

        // A before hook that calls cancel skips the work entirely.
        if (isCancelled) {
            return this
        }

        val maybe = Maybe.create<NullableResult<RESULT?>> {
            try {
                if (isCancelled) {
                    throw RuntimeException("task is already cancelled")
                }
                // The result is wrapped because RxJava's Maybe cannot emit null, while RESULT may
                // be null.
                it.onSuccess(NullableResult(runnable.invoke(this)))
            } catch (e: Exception) {
                // After cancel, failures are dropped; an exception thrown by onError itself is
                // only printed.
                if (!isCancelled) {
                    try {
                        it.onError(e)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
            .subscribeOn(Schedulers.newThread())
            .observeOn((if (Task.ANDROID_PLATFORM) {
                AndroidSchedulers.mainThread()
            } else Schedulers.computation()))
            .unsubscribeOn((if (Task.ANDROID_PLATFORM) {
                AndroidSchedulers.mainThread()
            } else Schedulers.computation()))
            .doOnDispose {
                if (!isSuccess && !hasError) {
                    Single.just(isCancelled)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn((if (Task.ANDROID_PLATFORM) {
                            AndroidSchedulers.mainThread()
                        } else Schedulers.computation()))
                        .subscribe { cancelled ->
                            if (cancelled) {
                                onTaskInterrupted()
                                interruptedAction?.invoke()
                            }
                        }
                }
            }

        if (!isCancelled) {
            disposable = maybe.subscribe({
                // Guards against a result arriving after cancel; clearing running lets start be
                // called again.
                if (!isCancelled) {
                    running = false
                    isSuccess = true
                    onTaskSuccess(it.result)
                    successAction?.invoke(it.result)
                }
            }, {
                if (!isCancelled) {
                    running = false
                    isSuccess = false
                    hasError = true
                    onTaskError(it)
                    errorAction?.invoke(it)
                }
            })
        }

        return this
    }

    fun success(action: (RESULT?) -> Unit): SingleTask<RESULT> {
        this.successAction = action
        return this
    }

    fun start(runnable: SingleTask<*>.() -> RESULT?): SingleTask<RESULT> {
        this.runnable = runnable
        return start()
    }

    @Suppress("KDocUnresolvedReference", "unused")
    class NullableResult<RESULT>(val result: RESULT?)
}
