/*
 * Draws one wrong-word group as a title over a flow of word tags, each word in a TianZiGeView
 * tinted with the error colours or the right colours. The TagFlowLayout's selection stands for the
 * set of errors. The adapter's onSelected and unSelected recolour a tag, and the click listener
 * copies the selection into the model with setErrors and passes the clicked word to the host
 * activity. The last step of convert restores the model's errors as the selection. A word with
 * peekAnswer set keeps its error colours when unselected, and a click on it only asks
 * HomeworkCorrectActivity to show a tip.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.HomeworkCorrectActivity
import top.melmenix.dictation.views.HomeworkDictationResultActivity
import top.melmenix.dictation.widgets.TianZiGeView

class CustomWrongWordContentResultHolder(viewGroup: ViewGroup) :
    BaseHolder<WrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {

    /**
     * The shared row layout's status and expand icons are hidden in this row, and the title gets a
     * 16dp start padding.
     */
    init {
        itemView.findViewById<ImageView>(R.id.ivStatus).setVisible(false)
        itemView.findViewById<ImageView>(R.id.ivExpend).setVisible(false)
        itemView.findViewById<TextView>(R.id.tvType).setPadding(16.dp, 0, 0, 0)
    }

    override fun convert(e: WrongWordContentModel) {
        itemView.findViewById<TextView>(R.id.tvType).text = e.title
        val tagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
        // Clears tag views left from an earlier bind before the new adapter is attached.
        tagFlowLayout.removeAllViews()
        tagFlowLayout.adapter = object : TagAdapter<WordItem>(e.wordList) {
            override fun getView(parent: FlowLayout, position: Int, t: WordItem): View {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_homework_unit_lesson_content_words, null, false)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(8.dp, 8.dp, 8.dp, 0)
                view.layoutParams = params
                val tvgWords = view.findViewById<TianZiGeView>(R.id.tzgWords)
                // The first tint follows the word's own error flag, not the errors list that is
                // applied as the selection at the end of convert.
                val color = ContextCompat.getColor(
                    App.instance,
                    if (t.error) R.color.word_error_color else R.color.word_right_color
                )
                val bgColor = Color.parseColor(
                    if (t.error) "#FFE8E8" else "#E8FFED"
                )
                tvgWords?.setBackgroundColor(bgColor)
                tvgWords?.withText(t.w)
                    ?.withBorderColor(color)
                    ?.withDottedColor(color)
                    ?.withTextColor(color)
                    ?.refreshAll()
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                // Marking a word as wrong always uses the error palette, whatever its error flag
                // was when it was first drawn.
                if (view == null) return
                val tvgWords = view.findViewById<TianZiGeView>(R.id.tzgWords)
                if (tvgWords != null) {
                    tvgWords.setBackgroundColor(Color.parseColor("#FFE8E8"))
                    val errorColor = ContextCompat.getColor(App.instance, R.color.word_error_color)
                    tvgWords.withBorderColor(errorColor)
                        .withDottedColor(errorColor)
                        .withTextColor(errorColor)
                        .refreshAll()
                }
            }

            override fun unSelected(position: Int, view: View?) {
                val item = mData?.wordList?.get(position) ?: return
                // A peeked word keeps its error colours when it leaves the selection.
                if (item.peekAnswer) return
                if (view == null) return
                val tvgWords = view.findViewById<TianZiGeView>(R.id.tzgWords)
                if (tvgWords != null) {
                    tvgWords.setBackgroundColor(Color.parseColor("#E8FFED"))
                    tvgWords.withBorderColor(Color.parseColor("#7BCC8C"))
                        .withDottedColor(Color.parseColor("#7BCC8C"))
                        .withTextColor(Color.parseColor("#7BCC8C"))
                        .refreshAll()
                }
            }
        }
        tagFlowLayout.setOnTagClickListener { _, i, view ->
            val item = mData?.wordList?.get(i)
            if (item != null) {
                // Returning false for a peeked word reports the click as unhandled, and the host
                // gets no error update.
                if (item.peekAnswer) {
                    (mContext as? HomeworkCorrectActivity)?.showPeekTips()
                    return@setOnTagClickListener false
                } else {
                    // Replaces the model's errors with the layout's whole current selection rather
                    // than only the clicked word, so a later bind restores every mark.
                    mData?.setErrors(itemView.findViewById<TagFlowLayout>(R.id.tagFlow).selectedList)
                    // select is true when position i is in the layout's selection at this point.
                    // It goes to the host with the word id as the word's new error state, through
                    // a different method for each activity type.
                    val select = tagFlowLayout.selectedList.contains(i)
                    if (mBaseV is HomeworkDictationResultActivity) {
                        (mBaseV as HomeworkDictationResultActivity).updateWordError(select, item.id)
                    } else if (mBaseV is HomeworkCorrectActivity) {
                        (mBaseV as HomeworkCorrectActivity).markAnswer(select, item.id)
                    }
                    return@setOnTagClickListener true
                }
            }
            // Reached only when no word exists at position i.
            false
        }
        // Applies the saved error positions as the selection, so a reused row shows this model's
        // marks rather than the previous ones.
        tagFlowLayout.adapter.setSelectedList(e.errors)

    }
}
