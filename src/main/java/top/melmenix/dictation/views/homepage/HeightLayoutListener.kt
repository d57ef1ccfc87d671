/*
 * Measures the message text once it has been laid out and stores that height in the bean, which
 * MessageHolder later uses as the target height for its expand and collapse animation.
 */
package top.melmenix.dictation.views.homepage

import android.view.ViewTreeObserver

import top.melmenix.common.extension.dp
import top.melmenix.dictation.models.MessageBean

class HeightLayoutListener(private val bean: MessageBean,private val holder: MessageHolder) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The height is the line count times the line height plus 16dp of padding. For example, 3
        // lines at 20px each gives 60px plus 16dp.
        bean.height = holder.binding.rtvContent.lineCount * holder.binding.rtvContent.lineHeight + 16.dp

        // Two-line messages get an extra 8dp on top of the usual padding.
        if (holder.binding.rtvContent.lineCount == 2) {
            bean.height += 8.dp
        }
        // The listener removes itself, so the measurement runs only on the first layout after it
        // is attached.
        holder.binding.rtvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
