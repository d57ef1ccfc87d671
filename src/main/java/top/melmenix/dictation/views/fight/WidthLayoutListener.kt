package top.melmenix.dictation.views.fight

import android.view.ViewTreeObserver
import android.widget.ImageView

class WidthLayoutListener(
    private val activity: CnFightPhoneActivity,
    private val view: ImageView
) :
    ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Takes the view's width only while activity.width is 0, then unregisters so it runs once.
     */
    override fun onGlobalLayout() {
        if (activity.width == 0) {
            activity.width = view.width
        }
        view.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
