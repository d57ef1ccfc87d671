/*
 * Shows one word as 14sp black text whose underline is tinted the same black; setup happens once
 * per holder and binding only sets the word.
 */
package top.melmenix.dictation.views.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.Word

class WordHolder(viewGroup: ViewGroup) : BaseHolder<Word>(
    viewGroup, R.layout.item_text_with_under_line
) {
    val textView: TextView = itemView.findViewById(R.id.tvItemTextWithUnderLine)
    val lineView: View = itemView.findViewById(R.id.vLine)

    init {
        textView.run {
            setPadding(getDp(6), 0, getDp(6), 0)
            textSize = 14f
            val textColor = ContextCompat.getColor(mContext, R.color.black)
            setTextColor(textColor)
            // The underline view reuses the text colour so the line matches the word.
            lineView.setBackgroundColor(textColor)

        }
    }

    override fun convert(data: Word) {
        textView.text = data.w
    }

}
