/*
 * Draws one word with a single pinyin reading inserted, in smaller text, right after the marked
 * character.
 */
package top.melmenix.dictation.views

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemTextBinding
import top.melmenix.dictation.models.PyCheckItem

class AnswerPyCheckWordHolder(viewGroup: ViewGroup) : BaseHolder<PyCheckItem>(viewGroup, R.layout.item_text) {
    private val binding = ItemTextBinding.bind(itemView)

    override fun convert(data: PyCheckItem) {
        // Without both pinyin and word this clears the recycled view's text and returns
        // early.
        val textWord = data.pys.isNullOrEmpty() || data.word.isNullOrEmpty()
        if (textWord) {
            binding.tvItemText.text = ""
            return
        }

        // pys holds comma-separated pinyin; the one at right_index is shown after the character at mark_index
        val split = data.pys?.split(",")
        // right_index must be a valid position in the split list, or this throws.
        val markPy = split!![data.right_index]
        val charArray = data.word!!.toCharArray()

        // index runs one ahead of the character position, so after the marked character it equals
        // the builder length before the pinyin; word abc, mark_index 1 and pinyin x give ab(x)c
        // with the 12dp span over (x), positions 2 to 5.
        var index = 0
        val builder = SpannableStringBuilder()
        binding.tvItemText.textSize = 14f
        charArray.forEach { char ->
            index++
            builder.append(char)
            // If mark_index falls outside the word, no pinyin is added and the plain word is
            // shown.
            if (index - 1 == data.mark_index) {
                builder.append("($markPy)")
                builder.setSpan(
                    AbsoluteSizeSpan(getDp(12)),
                    index,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        binding.tvItemText.text = builder
    }
}
