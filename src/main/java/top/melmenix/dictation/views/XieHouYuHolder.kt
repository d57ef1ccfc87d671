/*
 * Shows a two-part riddle in a single 12sp text line as "N.riddle——answer", where N is the row's
 * 1-based position.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.XieHouYuItem

class XieHouYuHolder(viewGroup: ViewGroup) : BaseHolder<XieHouYuItem>(viewGroup, R.layout.item_text) {
    override fun convert(data: XieHouYuItem) {
        itemView.findViewById<TextView>(R.id.tvItemText).textSize = 12f
        val str = StringBuilder().apply {
            // bindingAdapterPosition starts at 0, so the first row reads "1.".
            append("${bindingAdapterPosition + 1}.")
            append(data.riddle)
            append("——")
            append(data.answer)
        }.toString()
        itemView.findViewById<TextView>(R.id.tvItemText).text = str
    }
}
