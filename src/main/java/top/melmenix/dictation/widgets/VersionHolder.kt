/*
 * Binds a version name into a rounded text cell, with the same selected and unselected colors as
 * GradeHolder, but with the cell's width fixed once when the holder is created.
 */
package top.melmenix.dictation.widgets

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean

class VersionHolder(viewGroup: ViewGroup) : BaseHolder<IdAndNameBean>(viewGroup, R.layout.item_single_radius_text) {

    init {
        itemView.findViewById<RadiusTextView>(R.id.rtv).run {
            (layoutParams as FrameLayout.LayoutParams).run {
                // The width is widthPixels minus dp(64), halved with integer division, so an odd
                // remainder is dropped. The cast requires the text view's parent to be a
                // FrameLayout.
                width = (itemView.resources.displayMetrics.widthPixels - dp(64)).div(2)
                layoutParams = this
            }
        }
    }

    override fun convert(data: IdAndNameBean) {
        itemView.findViewById<RadiusTextView>(R.id.rtv).run {
            delegate.setBackgroundColor((if (data.select) "#216BFB" else "#FFFFFF").toColorInt())
            setTextColor((if (data.select) "#FFFFFF" else "#216BFB").toColorInt())
            text = data.name
        }
    }
}
