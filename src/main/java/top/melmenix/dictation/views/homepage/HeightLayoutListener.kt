package top.melmenix.dictation.views.homepage

import android.view.ViewTreeObserver

import kotlinx.android.synthetic.main.item_message.view.*

import top.melmenix.common.extension.dp
import top.melmenix.dictation.models.MessageBean

class HeightLayoutListener(private val bean: MessageBean,private val holder: MessageHolder) :
    ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Example: 3 lines with a 20px line height give 60px plus 16dp. Two-line text gets an
        // extra 8dp.
        bean.height = holder.itemView.rtvContent.lineCount * holder.itemView.rtvContent.lineHeight + 16.dp

        if (holder.itemView.rtvContent.lineCount == 2) {
            bean.height += 8.dp
        }
        // The listener removes itself, so the height is measured only on the first layout pass.
        holder.itemView.rtvContent.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

}
