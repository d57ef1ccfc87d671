/*
 * Shows one tone word as underlined black text with 14dp side margins; styling is applied once per
 * holder and each bind only swaps the text.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ToneWordItem0

class ToneWordItemHolder(viewGroup: ViewGroup) : BaseHolder<ToneWordItem0>(viewGroup, R.layout.item_text_with_under_line) {

    /**
     * Styling is the same for every item, so it is done once at construction rather than on each
     * bind.
     */
    init {
        getView<TextView>(R.id.tvItemTextWithUnderLine).apply {
            // The cast requires the TextView's parent in the layout to be a LinearLayout;
            // reassigning layoutParams applies the new margins.
            val itemLp = layoutParams as LinearLayout.LayoutParams
            itemLp.leftMargin = getDp(14)
            itemLp.rightMargin = getDp(14)
            layoutParams = itemLp
            setTextColor(ContextCompat.getColor(mContext, R.color.black))
            textSize = 16f
        }
    }

    override fun convert(data: ToneWordItem0) {
        getView<TextView>(R.id.tvItemTextWithUnderLine).apply {
            text = data.w
        }
    }

}
