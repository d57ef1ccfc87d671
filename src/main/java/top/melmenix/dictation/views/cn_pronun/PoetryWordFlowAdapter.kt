/*
 * Builds one flow-layout cell for each WordResult, showing pinyin above a character and colouring
 * both by score. Each getView call inflates item_pronun_py_word with its own wrap-content margin
 * layout. It then applies either the reading highlight or the normal style. Finally it takes one
 * of three branches: a score-only cell that shows a percentage, a placeholder-pinyin cell, or a
 * scored word whose pinyin is split into coloured spans, one per phone. Every score colour uses
 * the same thresholds: below 60 is poor, 85 and above is excellent, and anything else is fair.
 */
package top.melmenix.dictation.views.cn_pronun

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PhResult
import top.melmenix.dictation.models.SpecialSubjectSentencesBean
import top.melmenix.dictation.models.WordResult

class PoetryWordFlowAdapter(
    list: ArrayList<WordResult>,
    private val holder: CnPronunDetailActivity.HandPoetryItemHolder,
    private val pronounceState: Int?,
    private val colorPoor: Int,
    private val colorExcellent: Int,
    private val colorFair: Int,
    private val colorSkipped: Int,
    private val bean: SpecialSubjectSentencesBean,
    private val selectIndex: Int?,
    private val colorReading: Int
) : TagAdapter<WordResult>(list) {

    override fun getView(parent: FlowLayout, position: Int, voiceWord: WordResult): View {
        // Start offset in the pinyin where the next phone's span begins; it advances through
        // phList.
        var select = 0
        val inflater = LayoutInflater.from(holder.mContext)
        val view = inflater.inflate(R.layout.item_pronun_py_word, null, false)
        val layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Only the right (2dp) and bottom (4dp) margins are set, which spaces neighbouring cells.
        layoutParams.setMargins(0.dp, 0.dp, 2.dp, 4.dp)
        view.layoutParams = layoutParams
        val tvPy: TextView = view.findViewById(R.id.tvPy)
        val tvWord: TextView = view.findViewById(R.id.tvWord)

        // The highlight applies when bean.reading is set, or when pronounceState is 1 and the
        // adapter's selectIndex equals the bean's; a null in either value fails the check.
        if (bean.reading || (pronounceState != null && pronounceState == 1 && selectIndex != null && selectIndex == bean.selectIndex)) {
            tvWord.textSize = 18f
            tvWord.typeface = Typeface.DEFAULT_BOLD
            tvWord.setTextColor(colorReading)
            tvPy.setTextColor(colorReading)
        } else {
            tvWord.textSize = 16f
            tvWord.typeface = Typeface.DEFAULT
            // The normal style recolours only the character, so tvPy keeps the colour from the
            // layout.
            tvWord.setTextColor(0xFF000000.toInt())
        }

        tvWord.text = voiceWord.word
        // When pronounceState is null or anything but 0, setGone receives true for a word that is
        // scored (score not -1) and not skipped.
        if (pronounceState == null || pronounceState != 0) {
            tvWord.setGone(voiceWord.score != -1 && voiceWord.skipped == 0)
        }
        tvPy.text = voiceWord.py

        // A cell with no pinyin and no character but a score is a score summary: for example, a
        // score of 72 shows "72%" in colorFair.
        if (voiceWord.score >= 0 && voiceWord.py.isEmpty() && voiceWord.word.isEmpty()) {
            tvWord.text = voiceWord.score.toString() + "%"
            tvWord.setTextColor(
                when {
                    voiceWord.score < 60 -> colorPoor
                    voiceWord.score >= 85 -> colorExcellent
                    else -> colorFair
                }
            )
        } else if (voiceWord.py == "_" || voiceWord.py == "") {
            // An underscore or empty pinyin reaches here when the summary test fails, for example
            // when the score is -1 or the character is present.
            tvPy.text = ""
            tvWord.text = voiceWord.word
            tvWord.setGone(true)
        } else {
            // For an unscored or skipped word, only skipped == 1 changes colour; other skipped
            // values keep the style chosen above.
            if (voiceWord.score == -1 || voiceWord.skipped != 0) {
                if (voiceWord.skipped == 1) {
                    tvPy.setTextColor(colorSkipped)
                    tvWord.setTextColor(colorSkipped)
                }
            } else {
                tvWord.text = voiceWord.word
                if (voiceWord.py != null) {
                    val str: Spannable = SpannableString(voiceWord.py)
                    val phList = voiceWord.phList
                    if (phList != null) {
                        // Colour each phone's part of the pinyin by its score
                        phList.forEach {
                            val color = if (it.score < 60) {
                                colorPoor
                            } else if (it.score >= 85) {
                                colorExcellent
                            } else {
                                colorFair
                            }
                            // For example, pinyin "zhong" with phones "zh" and "ong" gives spans
                            // [0,2) and [2,5); if phone lengths add up past the pinyin length, the
                            // end is clamped to that length.
                            var next = select + it.phone.length
                            if (next >= voiceWord.py.length) {
                                next = voiceWord.py.length
                            }
                            str.setSpan(
                                ForegroundColorSpan(color),
                                select,
                                next,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            select = next
                        }
                    }
                    tvPy.text = str
                }
                // The character's colour follows the word's overall score, independent of the
                // per-phone colours.
                tvWord.setTextColor(
                    when {
                        voiceWord.score < 60 -> colorPoor
                        voiceWord.score >= 85 -> colorExcellent
                        else -> colorFair
                    }
                )
            }
        }
        return view
    }
}
