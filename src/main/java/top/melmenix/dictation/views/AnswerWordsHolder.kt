/*
 * Shows one word as its w value followed by py in spaced parentheses, so w "x" and py "y" display
 * as "x( y )".
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.Word

class AnswerWordsHolder(viewGroup: ViewGroup) :
    BaseHolder<Word>(viewGroup, R.layout.item_copybook_answer_words) {
    override fun convert(data: Word) {
        itemView.findViewById<TextView>(R.id.tvWords).text = "${data.w}( ${data.py} )"
    }
}
