/*
 * Polls an Activity's visible window frame every 100 ms on a background thread and tells
 * registered IKeyBoardCallback listeners when the soft keyboard appears or disappears. A
 * three-state status makes it dispatch only on changes, plus once on the first pass. The loop
 * stops once the inherited SingleTask is cancelled.
 */
package top.melmenix.dictation.utils.keyborad_listener

import android.app.Activity
import android.graphics.Rect
import java.util.concurrent.CopyOnWriteArrayList

class GlobalLayoutListenerTask(private val activity: Activity) : SingleTask<Unit>() {

    private var status = NONE
    /**
     * Copy-on-write, so dispatch iterates a snapshot while callbacks are added or removed from
     * other threads. Callbacks therefore run on the polling thread, not on the main thread.
     */
    private val iKeyBoardCallbackList = CopyOnWriteArrayList<IKeyBoardCallback>()
    private val interval = 100L
    /**
     * -1 marks a height not yet measured; each height is read once and then cached.
     */
    private var fullScreenHeight = -1
    private var statusBarHeight = -1

    private fun dispatchKeyBoardHiddenEvent() {
        for (callback in this.iKeyBoardCallbackList) {
            callback.onKeyBoardHidden()
        }
    }

    private fun dispatchKeyBoardShowEvent() {
        for (callback in this.iKeyBoardCallbackList) {
            callback.onKeyBoardShow()
        }
    }

    private fun getFullScreenHeight(activity: Activity) = run {
        if (fullScreenHeight == -1) {
            fullScreenHeight = activity.windowManager.defaultDisplay.height
        }
        fullScreenHeight
    }

    private fun getStatueBarHeight(activity: Activity) = run {
        if (statusBarHeight == -1) {
            statusBarHeight = activity.resources.getDimensionPixelSize(
                activity.resources.getIdentifier("status_bar_height", "dimen", "android")
            )
        }
        statusBarHeight
    }

    fun addCallBack(`object`: Any?) {
        if (`object` is IKeyBoardCallback) {
            iKeyBoardCallbackList.add(`object`)
        }
    }

    fun isEmpty() = iKeyBoardCallbackList.isEmpty()

    override fun onTaskRun() {
        // An exception in one pass, including an interrupted sleep, is printed and the loop goes
        // on; only isRunning turning false ends it.
        while (isRunning) {
            try {
                val rect = Rect()
                activity.window.decorView.getWindowVisibleDisplayFrame(rect)

                val fullScreenHeight = getFullScreenHeight(activity)

                // This is the height hidden below the visible frame. For example, a 1920 screen
                // with a 60 status bar and a 1200 visible frame gives 660, and 660 >= 640 counts
                // as shown. With no keyboard the frame is about 1860 tall, which gives 0.
                val activityHeight = fullScreenHeight - getStatueBarHeight(activity) - rect.height()

                // The keyboard counts as shown once it covers at least a third of the screen
                val showStatus = activityHeight>=fullScreenHeight/3

                // NONE forces a dispatch on the first pass; after that, events fire only when the
                // state flips.
                if (status == NONE || (showStatus && status == HIDDEN)
                    || (!showStatus && status == SHOW)
                ) {
                    if (showStatus) {
                        status = SHOW
                        dispatchKeyBoardShowEvent()
                    } else {
                        status = HIDDEN

                        dispatchKeyBoardHiddenEvent()
                    }
                }

                Thread.sleep(interval)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun removeCallback(`object`: Any?) {
        if (`object` is IKeyBoardCallback) {
            iKeyBoardCallbackList.remove(`object`)
        }
    }

    companion object {
        private const val NONE = 0
        private const val SHOW = 1
        private const val HIDDEN = 2
    }

}
