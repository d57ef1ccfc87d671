package top.melmenix.common.util

import android.view.View
import top.melmenix.common.widget.MsgView

/**
 * Fills a MsgView badge: one digit makes a circle, more make a pill, and counts above 99 read
 * "99+".
 */
object UnreadMsgUtils {

    /** Shows the count, or hides the badge when it is 0 or less. */
    @JvmStatic
    fun show(msgView: MsgView?, num: Int) {
        msgView ?: return
        if (num <= 0) {
            msgView.visibility = View.GONE
            return
        }
        show2(msgView, num)
    }

    /** Shows the count whatever it is, 0 included. */
    @JvmStatic
    fun show2(msgView: MsgView?, num: Int) {
        msgView ?: return
        val text = if (num > 99) "99+" else num.toString()
        showText(msgView, text)
    }

    /** Shows any short text in a pill-shaped badge. */
    @JvmStatic
    fun showText(msgView: MsgView?, text: String) {
        msgView ?: return
        msgView.isRadiusHalfHeight = true
        msgView.isWidthHeightEqual = text.length == 1
        msgView.text = text
        msgView.visibility = View.VISIBLE
    }
}
