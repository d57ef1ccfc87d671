/*
 * Shows a pinyin syllable in bold and, in a second text view, the words that use that tone, each
 * one separated by eight spaces.
 */
package top.melmenix.dictation.views

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ToneWordItem

class ToneWordHolder(viewGroup: ViewGroup) : BaseHolder<ToneWordItem>(viewGroup, R.layout.item_double_tv) {
    override fun convert(data: ToneWordItem) {
        // The bold typeface is set on every bind because the view may be reused.
        itemView.findViewById<TextView>(R.id.tvFirst).typeface = Typeface.DEFAULT_BOLD
        itemView.findViewById<TextView>(R.id.tvFirst).text = data.pinyin
        val stringBuilder = StringBuilder()
        data.tone_words?.forEach {
            // The spacing goes before every word, so the text starts with spaces as well; two
            // words give "        a        b".
            stringBuilder.append("        ").append(it.w)
        }
        itemView.findViewById<TextView>(R.id.tvSecond).text = stringBuilder.toString()
    }
}
