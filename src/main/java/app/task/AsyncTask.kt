package app.task

import ha.k0_2
import ha.s_2
import ka.a_2
import lb.b_2
import ma.c_2

open class AsyncTask<RESULT> : LifecycleOwner2 {
    /**
     * By default the body calls execute(). start(runnable) replaces it.
     */
    private var body: (AsyncTask<*>) -> RESULT = { execute() }
    private var onStart: (() -> Unit)? = null
    private var onSuccess: ((RESULT) -> Unit)? = null
    private var onError: ((Throwable) -> Unit)? = null
    private var onFinish: (() -> Unit)? = null

    private var disposable: c_2? = null
    private var cancelled: Boolean = false
    private var succeeded = false
    private var failed = false
    private var running = false

    /**
     * Lifecycle start and stop map to start() and cancel().
     */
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

    fun isActive(): Boolean {
        return disposable != null && disposable!!.b().not() && running && !cancelled
    }

    fun start(runnable: (AsyncTask<*>) -> RESULT): AsyncTask<RESULT> {
        body = runnable
        return start()
    }

    fun start(): AsyncTask<RESULT> {
        // Restarting a task that is still active throws. Otherwise all flags are reset for the new
        // run.
        if (isActive()) throw IllegalStateException("already started")
        failed = false
        cancelled = false
        succeeded = false
        running = true

        onPrepare()

        onStart?.invoke()

        // onStart may call cancel(), which stops the task here before anything is scheduled.
        if (cancelled) return this

        val single = s_2.E<TaskResult<RESULT>> { emitter ->
            try {
                // Checked again because the task may have been cancelled after scheduling.
                if (cancelled) throw RuntimeException("task is already cancelled")
                val result: RESULT = body(this)
                emitter.onSuccess(TaskResult(result))
            } catch (e: Exception) {
                // Once cancelled, a failure is dropped instead of being reported.
                if (!cancelled) {
                    try {
                        emitter.onError(e)
                    } catch (e1: Exception) {
                        e1.printStackTrace()
                    }
                }
            }
        }.s1(b_2.e()).Q0(
            if (SchedulerConfig.isAndroidScheduling) a_2.c() else b_2.a()
        ).Q1(
            if (SchedulerConfig.isAndroidScheduling) a_2.c() else b_2.a()
        ).R {
            // This runs only when the run recorded neither success nor failure. onFinish is
            // invoked only on this cancelled path.
            if (!succeeded && !failed) {
                k0_2.r0(cancelled)
                    .d1(b_2.e())
                    .I0(
                        if (SchedulerConfig.isAndroidScheduling) a_2.c() else b_2.a()
                    )
                    .a1 { cancelChecked ->
                        if (cancelChecked) {
                            onCancelled()
                            onFinish?.invoke()
                        }
                    }

            }
        }

        if (cancelled) return this

        // Results that arrive after cancel() are ignored. Clearing running makes isActive() false.
        disposable = single.p1({ value ->
            if (!cancelled) {
                running = false
                succeeded = true
                onResult(value.value)
                onSuccess?.invoke(value.value)
            }
        }, { e ->
            if (!cancelled) {
                running = false
                succeeded = false
                failed = true
                handleError(e)
                onError?.invoke(e)
            }
        })
        return this
    }

    @Throws(Exception::class)
    open fun execute(): RESULT {
        throw NotImplementedError()
    }

    class TaskResult<RESULT>(val value: RESULT)
}
