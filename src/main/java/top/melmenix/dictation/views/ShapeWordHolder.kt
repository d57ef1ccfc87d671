/*
 * Shows a shape-similar character in the first text view and its example words in the second, as
 * "(w1,w2,w3)".
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ShapeWordItem0

class ShapeWordHolder(viewGroup: ViewGroup) : BaseHolder<ShapeWordItem0>(viewGroup, R.layout.item_double_tv) {
    override fun convert(data: ShapeWordItem0) {
        itemView.findViewById<TextView>(R.id.tvFirst).text = data.word
        val secondStr = StringBuilder().apply {
            append("(")
            data.words?.forEachIndexed { index, wordX ->
                append(wordX.w)
                // A comma follows every word except the last, which closes the parenthesis
                // instead. A null or empty words list leaves only "(" in the text.
                if (index != data.words!!.size - 1) {
                    append(",")
                } else {
                    append(")")
                }
            }
        }.toString()
        itemView.findViewById<TextView>(R.id.tvSecond).text = secondStr
    }
}
