/*
 * Runs one unit of work on a new background thread through an RxJava Single and reports the
 * outcome through optional callbacks on the Android main thread, or on the computation scheduler
 * when SchedulerConfig turns that off. The chainable setters register callbacks before start().
 * The flags cancelled, succeeded, failed and running are shared by the caller, the worker and the
 * result handlers, and they decide whether the success, error or cancel path runs.
 */
package app.task

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

open class AsyncTask<RESULT> : LifecycleOwner2 {
    /**
     * Defaults to execute(). start(runnable) replaces it, and the replacement is kept for later
     * restarts.
     */
    private var body: (AsyncTask<*>) -> RESULT = { execute() }
    private var onStart: (() -> Unit)? = null
    private var onSuccess: ((RESULT) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null

    /**
     * Assigned only after subscribe returns, so a cancel() before then disposes nothing and relies
     * on the cancelled flag alone.
     */
    @Volatile
    private var disposable: Disposable? = null
    private var cancelled: Boolean = false
    private var succeeded = false
    private var failed = false
    private var running = false

    override val lifecycle: Lifecycle2 = object : Lifecycle2 {
        override fun start() {
            this@AsyncTask.start()
        }

        override fun stop() {
            cancel()
        }
    }

    fun setOnSuccess(action: (RESULT) -> Unit): AsyncTask<RESULT> {
        onSuccess = action
        return this
    }

    fun setOnStart(action: () -> Unit): AsyncTask<RESULT> {
        onStart = action
        return this
    }

    fun setOnError(action: (Throwable) -> Unit): AsyncTask<RESULT> {
        onError = action
        return this
    }

    fun setOnFinish(action: () -> Unit): AsyncTask<RESULT> {
        onFinish = action
        return this
    }

    fun onPrepare() {}

    fun cancel() {
        cancelled = true
        disposable?.dispose()
    }

    fun onCancelled() {}

    fun onResult(result: RESULT) {
    }

    fun handleError(error: Throwable) {
    }

    fun isCancelled(): Boolean = cancelled

    /**
     * cancel() alone makes the task inactive, because running is left set on that path.
     */
    fun isActive(): Boolean {
        val d = disposable
        return (d == null || d.isDisposed.not()) && running && !cancelled
    }

    fun start(runnable: (AsyncTask<*>) -> RESULT): AsyncTask<RESULT> {
        body = runnable
        return start()
    }

    fun start(): AsyncTask<RESULT> {
        if (isActive()) throw IllegalStateException("already started")
        failed = false
        cancelled = false
        succeeded = false
        running = true
        disposable = null

        onPrepare()

        onStart?.invoke()

        // If onPrepare or onStart called cancel(), nothing is scheduled and no callback runs,
        // including onFinish.
        if (cancelled) return this

        val single = Single.create<TaskResult<RESULT>> { emitter ->
            try {
                if (cancelled) throw RuntimeException("task is already cancelled")
                val result: RESULT = body(this)
                emitter.onSuccess(TaskResult(result))
            } catch (e: Exception) {
                // Once the task is cancelled, an exception from body is swallowed, so neither
                // handleError nor onError sees it.
                if (!cancelled) {
                    try {
                        emitter.onError(e)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
        }.subscribeOn(Schedulers.newThread()).observeOn(
            if (SchedulerConfig.isAndroidScheduling) AndroidSchedulers.mainThread() else Schedulers.computation()
        ).unsubscribeOn(
            if (SchedulerConfig.isAndroidScheduling) AndroidSchedulers.mainThread() else Schedulers.computation()
        ).doOnDispose {
            // This runs only when the run recorded neither success nor failure. On this cancelled
            // path onFinish is invoked after onCancelled.
            if (!succeeded && !failed) {
                // Captures cancelled at dispose time and re-posts the check to the callback
                // scheduler, so onCancelled and onFinish run there rather than on the thread that
                // called cancel().
                Single.just(cancelled)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(
                        if (SchedulerConfig.isAndroidScheduling) AndroidSchedulers.mainThread() else Schedulers.computation()
                    )
                    .subscribe { cancelChecked ->
                        if (cancelChecked) {
                            onCancelled()
                            onFinish?.invoke()
                        }
                    }

            }
        }

        // Re-checks in case cancel() ran while the chain was being built, so no subscription
        // starts for a cancelled task.
        if (cancelled) return this

        // Both handlers ignore outcomes that arrive after cancel(). Otherwise they clear running,
        // set the outcome flag, then call the internal hook, the user callback and onFinish, in
        // that order.
        disposable = single.subscribe({ value ->
            if (!cancelled) {
                running = false
                succeeded = true
                onResult(value.value)
                onSuccess?.invoke(value.value)
                onFinish?.invoke()
            }
        }, { e ->
            if (!cancelled) {
                running = false
                succeeded = false
                failed = true
                handleError(e)
                onError?.invoke(e)
                onFinish?.invoke()
            }
        })
        return this
    }

    @Throws(Exception::class)
    open fun execute(): RESULT {
        throw NotImplementedError()
    }

    /**
     * The wrapper lets RESULT be nullable, because an RxJava 2 Single cannot emit null.
     */
    class TaskResult<RESULT>(val value: RESULT)
}
