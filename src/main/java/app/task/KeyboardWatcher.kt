/*
 * Detects the soft keyboard showing and hiding by polling how much of the display the window's
 * visible frame leaves uncovered, and notifies registered listeners when that changes. Starting
 * the task runs watch() on the task's background thread until the task is cancelled, so listeners
 * are called on that polling thread.
 */
package app.task

import android.app.Activity
import android.graphics.Rect
import java.util.concurrent.CopyOnWriteArrayList

class KeyboardWatcher(private val activity: Activity) : AsyncTask<Any?>() {

    companion object {
        const val STATE_UNKNOWN = 0
        const val STATE_SHOWN = 1
        const val STATE_HIDDEN = 2
    }

    private var state = STATE_UNKNOWN
    /**
     * The copy-on-write list lets other threads add or remove listeners while the loop iterates.
     * Duplicates are kept and notified twice.
     */
    private val listeners = CopyOnWriteArrayList<KeyboardListener>()
    private val pollIntervalMs = 100L

    /**
     * -1 means the value has not been read yet. Both heights are cached after the first successful
     * read.
     */
    private var displayHeight = -1
    private var statusBarHeight = -1

    /**
     * Arguments that are not a KeyboardListener are ignored.
     */
    fun addListener(listener: Any?) {
        if (listener is KeyboardListener) listeners += listener
    }

    fun removeListener(listener: Any?) {
        if (listener is KeyboardListener) listeners.remove(listener)
    }

    private fun notifyShown() { for (l in listeners) l.onKeyboardShow() }
    private fun notifyHidden() { for (l in listeners) l.onKeyboardHide() }

    private fun getDisplayHeight(activity: Activity): Int {
        if (displayHeight == -1) {
            @Suppress("DEPRECATION")
            displayHeight = activity.windowManager.defaultDisplay.height
        }
        return displayHeight
    }

    private fun getStatusBarHeight(activity: Activity): Int {
        if (statusBarHeight == -1) {
            val res = activity.resources
            statusBarHeight = res.getDimensionPixelSize(
                res.getIdentifier("status_bar_height", "dimen", "android")
            )
        }
        return statusBarHeight
    }

    fun hasNoListeners(): Boolean = listeners.isEmpty()

    // Polls the visible window frame while the task stays active
    fun watch() {
        while (isActive()) {
            try {
                val rect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)
                val dh = getDisplayHeight(activity)
                val sh = getStatusBarHeight(activity)
                // For example, with a display of 1920, a status bar of 72 and a visible frame of
                // 1000, the result is 848, which is at least 1920/3 = 640, so the keyboard counts
                // as shown. A frame of 1800 gives 48, so it counts as hidden.
                val visibleHeight = dh - sh - rect.height()
                val keyboardVisible = visibleHeight >= dh / 3

                // The first poll always notifies. Later polls notify only when visibility flips.
                if (state == STATE_UNKNOWN ||
                    (keyboardVisible && state == STATE_HIDDEN) ||
                    (!keyboardVisible && state == STATE_SHOWN)
                ) {
                    if (keyboardVisible) {
                        state = STATE_SHOWN
                        notifyShown()
                    } else {
                        state = STATE_HIDDEN
                        notifyHidden()
                    }
                }

                Thread.sleep(pollIntervalMs)
            } catch (e: Exception) {
                // Failures are printed and polling continues. A failure before the sleep makes the
                // next poll run at once.
                e.printStackTrace()
            }
        }
    }

    override fun execute(): Any? {
        watch()
        return Unit
    }
}
