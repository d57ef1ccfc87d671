package top.melmenix.common.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import top.melmenix.common.app.App

/**
 * Keeps the created activities in order and counts the started ones, so the top activity and
 * whether the app is in the foreground can be asked at any time.
 */
object AppUtil {

    private val activities = mutableListOf<Activity>()
    private var startedCount = 0

    @JvmStatic
    fun init() {
        App.instance.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
            }

            override fun onActivityResumed(activity: Activity) {
                // The resumed activity is the top one.
                activities.remove(activity)
                activities.add(activity)
            }

            override fun onActivityPaused(activity: Activity) {}

            override fun onActivityStopped(activity: Activity) {
                startedCount--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }
        })
    }

    @JvmStatic
    fun getTopActivity(): Activity? = activities.lastOrNull()

    @JvmStatic
    fun isAppForeground(): Boolean = startedCount > 0
}
