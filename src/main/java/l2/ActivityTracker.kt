package l2

import android.app.Activity

/** Knows whether the app is in the foreground and which activity was started last. */
interface ActivityTracker {
    fun isInForeground(): Boolean
    fun currentActivity(): Activity?
}
