/*
 * Builds the flow-layout tag views for a homework's words, using context and colours from the
 * owning HomeworkHistoryHolder. When dict_type is 4, each word appears in a TianZiGeView grid. For
 * any other value, including null, the word is shown as black 12sp text.
 */
package top.melmenix.dictation.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomeworkHistoryBean
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.widgets.TianZiGeView

class HomeworkWordTagAdapter(
    val bean: HomeworkHistoryBean,
    val holder: HomeworkHistoryActivity.HomeworkHistoryHolder,
    list: ArrayList<WordItem>?
) : TagAdapter<WordItem?>(list) {
    override fun getView(layout: FlowLayout, position: Int, item: WordItem?): View? {
        // Null and every value other than 4 take the plain-text branch.
        return if (bean.dict_type == null || bean.dict_type != 4) {
            TextView(holder.mContext).apply {
                text = item?.w
                setTextColor(ContextCompat.getColor(holder.mContext, R.color.black))
                textSize = 12f
                // The 8dp right and bottom padding spaces the tags apart in the flow.
                setPadding(0, 0, getDp(8), getDp(8))
            }
        } else {
            // The view is inflated with no parent, so the root's layout params from XML are
            // dropped and the top and right margins are set here instead.
            LayoutInflater.from(holder.mContext)
                .inflate(R.layout.item_home_work_add_word, null, false).apply {
                    layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                        setMargins(
                            0,
                            getDp(8),
                            getDp(8),
                            0,
                        )
                    }
                    val tzgWords = findViewById<TianZiGeView>(R.id.tzgWords)
                    // This branch uses the same error background, border and text colours as
                    // HomeworkErrorWordTagAdapter.
                    val wordErrorColor = ContextCompat.getColor(holder.mContext, R.color.word_err_bg)
                    val errBorderColor = ContextCompat.getColor(holder.mContext, R.color.word_error_color)
                    tzgWords?.setBackgroundColor(wordErrorColor)
                    // Every character is highlighted by its 1-based position: "abc" gives [1, 2,
                    // 3]. A null item leaves the list empty.
                    val highlights = arrayListOf<Int>()
                    item?.w?.let { wordStr ->
                        var index = 0
                        (0 until wordStr.length)?.forEach { _ ->
                            index += 1
                            highlights.add(index)
                        }
                    }
                    tzgWords?.setHighlight(highlights)

                    findViewById<TextView>(R.id.tvWord4).text = item?.w
                    // Text, border colour and text colour are set before refreshAll redraws the
                    // grid. The step is skipped when the word is null.
                    item?.w?.let { word ->
                        tzgWords?.withText(word)
                            ?.withBorderColor(errBorderColor)
                            ?.withTextColor(errBorderColor)
                            ?.refreshAll()
                    }
                }
        }

    }
}
