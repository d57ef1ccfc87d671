/*
 * Makes a tappable span that flips one dictated word between right and wrong. On click it first
 * refuses the flip for a word whose answer was peeked, then toggles the flag and reports it to the
 * hosting activity chosen by the homework type. Last, it recolours every word of the group in the
 * shared spannable and puts it back on the TextView.
 */
package top.melmenix.dictation.views.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import top.melmenix.common.app.App
import top.melmenix.common.util.ToastUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.CnWordItem2
import top.melmenix.dictation.views.HomeworkCorrectActivity
import top.melmenix.dictation.views.HomeworkDictationResultActivity

class WordErrorToggleSpan(
    private val words: CnWordItem,
    private val type: CnSelectWordAndWordsAdapter.HomeworkType,
    private val adapter: CnSelectWordAndWordsAdapter,
    private val wordItem2: CnWordItem2,
    private val tvWords: TextView,
    private val spanStr: SpannableString,
    private val sb: StringBuilder
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // In RESULT mode a peeked word is refused with a toast, and in CORRECT_HOMEWORK mode the
        // activity shows its own tips; any other type falls through and toggles.
        if (words.peekAnswer) {
            if (type == CnSelectWordAndWordsAdapter.HomeworkType.RESULT) {
                ToastUtils.show(widget.context, "偷看答案的词语不能修改为正确")
                return
            } else if (type == CnSelectWordAndWordsAdapter.HomeworkType.CORRECT_HOMEWORK) {
                (widget.context as? HomeworkCorrectActivity)?.showPeekTips()
                return
            }
        }
        words.error = !words.error

        // Every type other than RESULT goes to the correction activity; the as? casts skip the
        // call when the context is a different activity.
        if (type == CnSelectWordAndWordsAdapter.HomeworkType.RESULT) {
            (widget.context as? HomeworkDictationResultActivity)?.updateWordError(
                words.error,
                words.id
            )
        } else {
            (widget.context as? HomeworkCorrectActivity)?.markAnswer(
                words.error,
                words.id
            )
        }

        // searchFrom moves past each match, so a word text that appears twice colours the second
        // occurrence instead of the first one again.
        var searchFrom = 0
        wordItem2.words?.forEach {

            // Each word is searched after the previous one in sb; offsets assume sb holds the same
            // text as spanStr.
            val indexOf = sb.toString().indexOf(it.w, searchFrom)
            searchFrom = indexOf + it.w.length

            val color = ContextCompat.getColor(
                App.instance,
                if (it.error) R.color.word_error_color else R.color.word_right_color
            )
            spanStr.setSpan(
                ForegroundColorSpan(color),
                indexOf,
                indexOf + it.w.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        // Reassigning the text makes the TextView show the new colour spans.
        tvWords.text = spanStr

    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the clickable words without the default link underline.
        ds.isUnderlineText = false
    }
}
