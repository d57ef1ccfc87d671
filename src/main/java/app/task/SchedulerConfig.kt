/*
 * Holds a process-wide switch that picks the scheduler AsyncTask delivers callbacks on, and builds
 * tasks from lambdas.
 */
package app.task

class SchedulerConfig {
    companion object {
        private var androidScheduling = true

        val isAndroidScheduling: Boolean get() = androidScheduling

        fun setAndroidScheduling(enabled: Boolean) {
            androidScheduling = enabled
        }

        /**
         * The lambda receives the task itself, so it can poll isCancelled().
         */
        fun <T> createTask(runnable: (AsyncTask<*>) -> T): AsyncTask<T> {
            return LambdaTask(runnable)
        }
    }

    private class LambdaTask<T>(
        private val runnable: (AsyncTask<*>) -> T
    ) : AsyncTask<T>() {
        @Throws(Exception::class)
        override fun execute(): T {
            return runnable(this)
        }
    }
}
