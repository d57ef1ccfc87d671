/*
 * Holds the platform switch that SingleTask uses to pick its result threads, and builds unstarted
 * SingleTasks from a lambda.
 */
package top.melmenix.dictation.utils.keyborad_listener

class Task {

    @Suppress("unused")
    companion object {

        var ANDROID_PLATFORM = true

        fun <RESULT : Any?> singleTask(runnable: SingleTask<*>.() -> RESULT?): SingleTask<RESULT> {
            return object : SingleTask<RESULT>() {
                override fun onTaskRun(): RESULT? {
                    return runnable.invoke(this)
                }

            }
        }

    }
}
