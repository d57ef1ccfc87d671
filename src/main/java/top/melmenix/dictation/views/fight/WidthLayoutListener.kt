package top.melmenix.dictation.views.fight

import android.view.ViewTreeObserver
import android.widget.ImageView

class WidthLayoutListener(
    private val activity: CnFightPhoneActivity,
    private val view: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Takes the view's width only while activity.imageWidth is 0, then unregisters so it runs once.
     */
    override fun onGlobalLayout() {
        if (activity.imageWidth == 0) {
            activity.imageWidth = view.width
        }
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
