/*
 * Shows one StringModel as a large text cell in a four-column grid, orange when selected and black
 * otherwise. Gravity comes from the adapter position, so position 6 (6 % 4 = 2) is centred and
 * position 7 (7 % 4 = 3) sits at the end.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class ToneHolder(viewGroup: ViewGroup) :
    BaseHolder<StringModel>(viewGroup, R.layout.item_text) {
    val textView = itemView.findViewById<TextView>(R.id.tvItemText)

    init {
        // The width, height, text size and padding are set once, when the holder is created,
        // because every cell shares them.
        val layoutParams = textView.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        textView.layoutParams = layoutParams
        textView.textSize = 20f
        textView.setPadding(0, 4.dp, 0, 4.dp)
    }

    override fun convert(data: StringModel) {
        textView.text = data.text
        // Four columns per row: column 0 at the start, column 3 at the end, the rest centred. Set on
        // each bind, once the position is known.
        textView.gravity =
            if (absoluteAdapterPosition % 4 == 0) Gravity.START else if (absoluteAdapterPosition % 4 == 3) Gravity.END else Gravity.CENTER
        val titleColor = if (data.select) "#FA9956" else "#000000"
        textView.setTextColor(Color.parseColor(titleColor))
    }
}
