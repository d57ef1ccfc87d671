/*
 * Shows a WordItem as its word and pinyin, colored by the select flag: the first color when
 * selected, the second otherwise.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordItem

class AddPyCheckWordHolder(viewGroup: ViewGroup) : BaseHolder<WordItem>(
    viewGroup, R.layout.item_text
) {

    override fun convert(data: WordItem) {
        itemView.findViewById<TextView>(R.id.tvItemText).apply {
            text = "${data.w} ${data.py}"
            setTextColor(Color.parseColor(if (data.select) "#FA9956" else "#999999"))
        }
    }
}
