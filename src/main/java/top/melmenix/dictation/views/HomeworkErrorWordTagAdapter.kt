/*
 * Builds the flow-layout tag views for a homework's wrong words, taking context and colours from
 * the owning HomeworkHistoryHolder. The bean's dict_type decides the look of every tag. Type 4
 * shows each word in a TianZiGeView grid with error colours, and any other value, null included,
 * shows plain text in the error colour.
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

/**
 * 错误的主题内容
 */
class HomeworkErrorWordTagAdapter(
    val bean: HomeworkHistoryBean,
    val holder: HomeworkHistoryActivity.HomeworkHistoryHolder,
    list: ArrayList<WordItem>?
) : TagAdapter<WordItem?>(list) {
    override fun getView(layout: FlowLayout, position: Int, item: WordItem?): View? {
        // Null and every value other than 4 take the plain-text branch.
        return if (bean.dict_type == null || bean.dict_type != 4) {
            TextView(holder.mContext).apply {
                text = item?.w
                setTextColor(ContextCompat.getColor(holder.mContext, R.color.word_error_color))
                textSize = 12f
                // The 8dp right and bottom padding is what spaces the tags apart inside the flow
                // layout.
                setPadding(0, 0, getDp(8), getDp(8))
            }
        } else {

            // The view is inflated without a parent, so the layout's own root params are lost and
            // the margins have to be set in code.
            LayoutInflater.from(holder.mContext).inflate(R.layout.item_home_work_add_word, null, false).apply {
                layoutParams = ViewGroup.MarginLayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                    setMargins(
                        0,
                        getDp(8),
                        getDp(8),
                        0,
                    )
                }
                val tzgWords = findViewById<TianZiGeView>(R.id.tzgWords)
                val wordErrorColor = ContextCompat.getColor(holder.mContext, R.color.word_err_bg)
                val errBorderColor = ContextCompat.getColor(holder.mContext, R.color.word_error_color)
                tzgWords?.setBackgroundColor(wordErrorColor)
                // Every character position is highlighted, counting from 1. A two-character word
                // gives [1, 2], and a null item leaves the list empty.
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
                // The grid's text, border and text colour all use the error colour, and refreshAll
                // runs after these settings. A null word skips this step, leaving the grid
                // unconfigured.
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
