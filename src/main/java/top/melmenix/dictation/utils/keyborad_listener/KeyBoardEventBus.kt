/*
 * Maps a UI owner (View, Dialog, Fragment or Activity) to its Activity and keeps one
 * keyboard-polling GlobalLayoutListenerTask per Activity. Registering adds the observer to that
 * Activity's task and starts the task when it is first created. Unregistering removes the
 * observer, then cancels and forgets the task once no callbacks remain.
 */
package top.melmenix.dictation.utils.keyborad_listener

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.util.Log
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import java.util.Hashtable

object KeyBoardEventBus {
    /**
     * Keyed by the Activity, so every observer on one screen shares a single polling thread.
     */
    private val taskCache = Hashtable<Any, GlobalLayoutListenerTask>()

    private fun debug(log: String) {
        Log.e("KeyBoardEventBus", log)
    }

    private fun getActivity(any: Any?): Activity? {
        if (any == null) {
            return null
        }

        if (any is View) {
            return any.context as Activity
        }
        if (any is Dialog) {
            // A dialog's context is usually a theme wrapper around the Activity, so wrappers are
            // unwrapped until the Activity is reached.
            var context = any.context
            while (context !is Activity && context is ContextWrapper) {
                context = context.baseContext
            }
            return context as? Activity
        }

        if (any is Fragment) {
            return any.activity
        }

        if (any is FragmentActivity) {
            return any
        }

        if (any is Activity) {
            return any
        }
        return null
    }

    fun register(any: Any?) {
        val activity = getActivity(any)
        if (activity == null) {
            debug("register时获取activity失败！")
            return
        }
        register(activity, any)
    }

    fun unRegister(any: Any?) {
        val activity = getActivity(any)
        if (activity == null) {
            debug("unRegister时获取activity失败")
            return
        }
        unRegister(activity, any)
    }

    fun register(activity: Activity, observer: Any?) {
        if (observer == null) {
            debug("object为null!")
            return
        }

        val cached = taskCache[activity]
        val task = cached ?: GlobalLayoutListenerTask(activity)
        task.addCallBack(observer)


        // addCallBack ignores observers that are not IKeyBoardCallback, so a fresh task can stay
        // empty; it is then neither started nor cached.
        if (!task.isEmpty()) {
            // Only a newly created task is started; a cached one is already polling.
            if (cached == null) {
                task.start()
            }
            taskCache[activity] = task
        }
    }

    fun unRegister(activity: Activity, observer: Any?) {
        if (observer == null) {
            debug("activity或object为null!")
            return
        }

        val task = taskCache[activity]

        if (task != null) {
            task.removeCallback(observer)
            if (task.isEmpty()) {
                // Cancelling disposes the task, so its polling loop exits after the current pass.
                task.cancel()
                taskCache.remove(activity)
            }
        }
    }

}
