/*
 * Binds one polyphonic-character answer row: the character goes in a header text view, each
 * reading becomes a tag chip in a TagFlowLayout, and an optional tip line is shown under them.
 * Each entry of data.list becomes a StringModel whose text is the pinyin followed by that
 * reading's example words in parentheses. A fresh TagAdapter that builds plain TextView chips is
 * installed on every bind. The tip view's visibility is set on each bind, so a recycled row never
 * keeps an earlier row's tip.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PolyPhoneItem
import top.melmenix.dictation.models.StringModel

/**
 * 多音字
 */
class PolyPhoneItemHolder(viewGroup: ViewGroup) : BaseHolder<PolyPhoneItem>(viewGroup, R.layout.item_answer_poly_phone) {
    override fun convert(data: PolyPhoneItem) {
        // Each reading turns into text such as "hǎo(好人,好事)", built from py and the w of each word;
        // a null list gives a null list, and null words give "py()".
        val list = data.list?.map {
            val text =
                StringBuilder("").apply {
                    append(it.py).append("(")
                    it.words?.forEachIndexed { index, word ->
                        append(word.w)
                        // A comma goes between words but not after the last one; with three words,
                        // only indices 0 and 1 are followed by a comma.
                        if (index != (it.words?.size ?: 0) - 1) {
                            append(",")
                        }
                    }

                    append(")")
                }.toString()

            StringModel(text, false)
        }

        itemView.findViewById<TextView>(R.id.tvPolyPhoneWord).text = data.word

        itemView.findViewById<TagFlowLayout>(R.id.tflWords).apply {
            // Padding is cleared so the chips line up with the edges of the row.
            setPadding(0, 0, 0, 0)
            // A new adapter is created on every bind, so the chips always show the current item's
            // readings.
            adapter = object : TagAdapter<StringModel>(list) {
                override fun getView(parent: FlowLayout?, position: Int, t: StringModel?): View =
                    TextView(this@PolyPhoneItemHolder.mContext).apply {
                        layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                        )
                        textSize = 12f
                        setTextColor(Color.parseColor("#000000"))
                        setPadding(
                            8.dp, 0,
                            8.dp, 0
                        )
                        text = t?.text
                    }
            }
        }
        // The tip line is hidden when tips is null or empty, so no blank line is left.
        itemView.findViewById<TextView>(R.id.tvPolyPhoneTips).setVisible(!data.tips.isNullOrEmpty())
        itemView.findViewById<TextView>(R.id.tvPolyPhoneTips).text = data.tips


    }

}
