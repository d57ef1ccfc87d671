/*
 * Renders a ToneWordItem0 as its word followed by the pinyin in full-width brackets, all in black,
 * with the syllable at tone_index highlighted.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ToneWordItem0

class AddToneWordItemWordHolder(viewGroup: ViewGroup) : BaseHolder<ToneWordItem0>(viewGroup, R.layout.item_text) {

    /**
     * Text size and base color are set once per holder, not on each bind.
     */
    init {
        (getView(R.id.tvItemText) as TextView).apply {
            textSize = 16f
            setTextColor(ContextCompat.getColor(mContext, R.color.black))
        }
    }

    override fun convert(data: ToneWordItem0) {
        (getView(R.id.tvItemText) as TextView).apply {
            val text = "${data.w}（${data.py}）"
            // Syllables are split on spaces; tone_index is 1-based and must be within their count,
            // e.g. py "ab cd" with tone_index 2 highlights "cd".
            val pys = data.py?.split(" ")
            val span = SpannableString(text)
            span.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.black)), 0,
                text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // 高亮声调所在的拼音
            val keyTxt = pys?.get(data.tone_index - 1) ?: ""
            // Uses the first occurrence in the whole text, word part included; a null py gives an
            // empty key and a zero-length span at 0.
            val keyStart = text.indexOf(keyTxt)
            val keyEnd = keyStart + keyTxt.length
            span.setSpan(
                ForegroundColorSpan(Color.parseColor("#FA9956")), keyStart, keyEnd,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(span)
        }
    }
}
