package app.task

import android.app.Activity

/** Keeps one KeyboardWatcher per registered activity, told to the activity when it is a KeyboardListener. */
object TaskManager {
    private val watchers = HashMap<Activity, KeyboardWatcher>()

    fun register(activity: Activity) {
        val watcher = watchers.getOrPut(activity) { KeyboardWatcher(activity).also { it.start() } }
        watcher.addListener(activity)
    }

    fun unregister(activity: Activity) {
        val watcher = watchers[activity] ?: return
        watcher.removeListener(activity)
        if (watcher.hasNoListeners()) {
            watcher.cancel()
            watchers.remove(activity)
        }
    }
}
