/*
 * On the first global layout, copies the ImageView's width into activity.imageWidth if that is
 * still 0 and logs it, then unregisters itself so it runs once.
 */
package top.melmenix.dictation.views.fight

import android.view.ViewTreeObserver
import android.widget.ImageView
import top.melmenix.common.extension.logE

class WordWidthLayoutListener(
    private val activity: CnFightPhoneActivity,
    private val view: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (activity.imageWidth == 0) {
            activity.imageWidth = view.width
            logE("visionText wordWidth0 ${activity.imageWidth}")
        }
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
