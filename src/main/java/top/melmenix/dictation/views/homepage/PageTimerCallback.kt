/*
 * Serves a word list one page per timer tick, passes each slice to the activity's path cache, and
 * stops the timer once every page has been handed out. The page index and the list sit in shared
 * Ref holders, so the caller sees the index advance and each tick reads the current list.
 */
package top.melmenix.dictation.views.homepage

import timer.CountDownTimer2
import timer.CountDownListener

import kotlin.jvm.internal.Ref

import top.melmenix.common.extension.logE

class PageTimerCallback(private val page: Ref.IntRef,
                                 private val pageCount: Int,
                                 private val pageSize: Int,
                                 private val wordList: Ref.ObjectRef<ArrayList<String>>,
                                 private val activity: TabPagesActivity,
                                 private val timer: CountDownTimer2) : CountDownListener {

    override fun onTick(time: Long) {
        if (page.element <= pageCount - 1) {
            // Example: pageSize 10, pageCount 3 and 25 words gives slices 0–10, 10–20, then 20–25,
            // because the last page always runs to the end of the list.
            var end = (page.element + 1) * pageSize
            if (page.element == pageCount - 1) {
                end = wordList.element.size
            }
            if (end > wordList.element.size) {
                end = wordList.element.size
            }
            logE("visionText startTimes ${page.element} endPos $end wordList.size ${wordList.element.size}")
            val pageData = wordList.element.subList(page.element * pageSize, end)
            activity.updatePathCache(pageData)
        } else {
            logE("visionText tabpage timer stop")
            timer.stop()
        }
        // The index increments even on the tick that stops the timer.
        page.element++
    }

    override fun onFinish() {
        logE("visionText timer.finish")
        timer.stop()
    }

    override fun onCancel() {

    }
}
