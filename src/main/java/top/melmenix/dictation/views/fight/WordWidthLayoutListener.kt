package top.melmenix.dictation.views.fight

import android.view.ViewTreeObserver
import android.widget.ImageView
import top.melmenix.common.extension.logE

class WordWidthLayoutListener(
    private val activity: CnFightPhoneActivity,
    private val view: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Copies the laid-out width into wordWidth only while it is still 0, then unregisters after
     * this first layout.
     */
    override fun onGlobalLayout() {
        if (activity.wordWidth == 0) {
            activity.wordWidth = view.width
            logE("visionText wordWidth0 ${activity.wordWidth}")
        }
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
