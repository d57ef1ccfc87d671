/*
 * Binds one answer choice in a flash-card quiz list. It shows an index label built from the row's
 * position, the choice text either as plain text or split into pinyin and hanzi, and an optional
 * Chinese gloss. The row's styling depends on whether the host FlashMemorizeActivity is showing
 * answers and on the choice's select and halfRight flags.
 */
package top.melmenix.dictation.views.flash

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.setVisible
import top.melmenix.common.util.StringUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnHearingExamChoiceBean
import top.melmenix.dictation.widgets.PinyinTextView
import app.media.TextUtil

class ChoiceItemHolder(viewGroup: ViewGroup) :
    BaseHolder<EnHearingExamChoiceBean>(viewGroup, R.layout.item_flash_exam_choice) {

    override fun convert(data: EnHearingExamChoiceBean) {
        val viewP = itemView.findViewById<ConstraintLayout>(R.id.clParent)
        // indexOf returns the first equal item, so equal beans share an index, and a missing
        // adapter or list gives 0. For example, the third row has index 2 and its label is built
        // from 3.
        val index = mBaseAdapter?.data?.indexOf(data) ?: 0
        val viewIndex = itemView.findViewById<RadiusTextView>(R.id.rtvIndex)
        val viewChoice = itemView.findViewById<TextView>(R.id.tvChoice)
        val viewCn = itemView.findViewById<TextView>(R.id.tvChoiceCn)
        val viewResult = itemView.findViewById<ImageView>(R.id.ivResult)
        viewIndex.text = StringUtils.numberIndexToEnIndex(index + 1)
        // The text is treated as pinyin-annotated only when it contains both the ≤ and ≥ markers.
        val hasPy = data.w != null && data.w!!.contains("≤") && data.w != null && data.w!!.contains("≥")
        if (hasPy) {
            val textUtil = TextUtil()
            // splitLines returns a pair whose first part goes to the pinyin line and whose second
            // goes to the hanzi line.
            val cnTextArray = textUtil.splitLines(data.w ?: "")
            val tvPy = itemView.findViewById<PinyinTextView>(R.id.tvPy)
            tvPy.pinyin = cnTextArray.first
            tvPy.hanzi = cnTextArray.second
            // The width is capped at the screen width minus 100dp, which leaves room for the index
            // label and the result icon.
            tvPy.maxWidth = screenWidth() - 100.dp
            tvPy.setGone(true)
            viewChoice.setGone(false)
        } else {
            viewChoice.text = data.w
        }
        viewChoice.maxWidth = screenWidth() - 100.dp
        viewCn.text = data.w_cn
        viewCn.setGone(!data.w_cn.isNullOrBlank())
        val rtvD = viewIndex.delegate
        val activity = mBaseV as? FlashMemorizeActivity
        // There are three cases. While answers are shown, only the background changes, by
        // correctness. An unselected choice is reset to a plain black style. A selected choice
        // only has its background cleared.
        if (activity?.showAnswer == true) {
            viewP.setBackgroundResource(if (data.isRight) R.drawable.bg_flashcard_choice_right else R.drawable.bg_flashcard_choice_gray)
        } else if (!data.select) {
            viewResult.setVisible(false)
            // Fully transparent, so only the stroke outlines the index label.
            rtvD.setBackgroundColor(Color.parseColor("#00000000"))
            rtvD.setStrokeColor(Color.parseColor("#000000"))
            viewIndex.setTextColor(Color.parseColor("#000000"))
            viewChoice.setTextColor(Color.parseColor("#000000"))
            if (hasPy)
                itemView.findViewById<PinyinTextView>(R.id.tvPy).setColor(Color.parseColor("#000000"))
            viewChoice.typeface = Typeface.DEFAULT
            // halfRight picks a dashed correct-style background for an unselected choice.
            viewP.setBackgroundResource(if (data.halfRight) R.drawable.bg_flashcard_choice_right_dash else R.drawable.bg_flashcard_choice_gray)
        } else {
            // Passing 0 removes the background, and this branch leaves the colors and typeface as
            // this recycled view last had them.
            viewP.setBackgroundResource(0)
        }
    }
}
