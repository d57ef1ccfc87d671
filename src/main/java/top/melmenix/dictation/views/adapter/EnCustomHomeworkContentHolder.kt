/*
 * Binds one English wrong-word group as a title, a select-all status icon and a flow of chips that
 * show each word and its meaning. Selection is kept in two places. Each EnWordItem's select flag
 * is set by the adapter's onSelected and unSelected. The model's selects list is overwritten from
 * the layout's selection on every tag click and applied back at the end of convert. Each flag
 * change made by a selection callback or by the status icon is reported to EnWrongWordBookFragment
 * through updateSelectedCount. The status icon shows ic_status_all_en while the model reports a
 * selection, and tapping it either selects every word or clears them all.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusLinearLayout
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.views.en.EnWrongWordBookFragment

class EnCustomHomeworkContentHolder(viewGroup: ViewGroup) :
    BaseHolder<EnWrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {

    init {
        itemView.findViewById<ImageView>(R.id.ivExpend).setVisible(false)
        itemView.findViewById<TextView>(R.id.tvType).setPadding(16.dp, 0, 0, 0)

        // num counts only the words whose flag actually flips, so the fragment's count moves by
        // the real change. With five words of which two are selected, the tap clears those two and
        // reports (false, 2); with none selected, it sets all five and reports (true, 5).
        itemView.findViewById<ImageView>(R.id.ivStatus).delayClick {
            var num = 0
            // Select all when nothing is selected, otherwise clear the selection
            val noneSelected = mData?.wordList?.firstOrNull { it.select } == null
            if (noneSelected) {
                mData?.let {
                    it.wordList.forEach { w ->
                        if (!w.select) {
                            num++
                            w.select = true
                        }
                    }
                }
            } else {
                mData?.let {
                    it.wordList.forEach { w ->
                        if (w.select) {
                            num++
                            w.select = false
                        }
                    }
                }
            }
            (mBaseV as? EnWrongWordBookFragment)?.updateSelectedCount(noneSelected, num)
            // This handler changes only the select flags and the fragment's count before refresh;
            // it does not touch the layout's selection or the selects list.
            refresh()
        }
    }

    /**
     * Makes the same icon choice as convert but reads through mData, so the selection callbacks
     * can call it after changing a flag.
     */
    private fun updateStatusIcon() {
        if (mData?.hasSelected() == true) {
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_all_en)
        } else {
            itemView.findViewById<ImageView>(R.id.ivStatus)
                .setImageResource(R.mipmap.ic_status_empty)
        }
    }

    override fun convert(e: EnWrongWordContentModel) {
        itemView.findViewById<TextView>(R.id.tvType).text = e.title
        if (e.hasSelected()) {
            itemView.findViewById<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.ic_status_all_en)
        } else {
            itemView.findViewById<ImageView>(R.id.ivStatus)
                .setImageResource(R.mipmap.ic_status_empty)
        }
        val tagFlowLayout = itemView.findViewById<TagFlowLayout>(R.id.tagFlow)
        val errorList = ArrayList<EnWordItem>().apply { addAll(e.wordList) }
        tagFlowLayout.setBackgroundColor(ContextCompat.getColor(App.instance, R.color.white))
        tagFlowLayout.adapter = object : TagAdapter<EnWordItem>(e.wordList) {
            override fun getView(parent: FlowLayout, position: Int, t: EnWordItem): View {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_en_homework_unit_lesson_content_words, null, false)
                val params = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                params.setMargins(8.dp, 8.dp, 0, 0)
                view.layoutParams = params
                val rllWords = view.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val word = view.findViewById<TextView>(R.id.tvEn)
                val mean = view.findViewById<TextView>(R.id.tvCn)
                word.text = t.w
                mean.text = t.cn
                // Only a b value of exactly 1 makes the word bold; any other value keeps the
                // default typeface.
                word.setTypeface(if (t.b == 1) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
                val wordColor = ContextCompat.getColor(
                    App.instance,
                    if (t.select) R.color.white else R.color.hint_text
                )
                // A selected chip has no stroke, an en_color fill and white text. An unselected
                // chip is white with a stroke width of 1 and hint_text coloured text. The first
                // drawing follows the item's select flag.
                rllWords.delegate.setStrokeWidth(if (t.select) 0 else 1)
                val bgColor = ContextCompat.getColor(
                    App.instance,
                    if (t.select) R.color.en_color else R.color.white
                )
                rllWords.delegate.setBackgroundColor(bgColor)
                mean.setTextColor(wordColor)
                word.setTextColor(wordColor)
                return view
            }

            override fun onSelected(position: Int, view: View?) {
                val bgColor = ContextCompat.getColor(App.instance, R.color.white)
                val rllWords = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val word = view?.findViewById<TextView>(R.id.tvEn)
                val mean = view?.findViewById<TextView>(R.id.tvCn)
                rllWords?.delegate?.setStrokeWidth(0)
                rllWords?.delegate?.setBackgroundColor(
                    ContextCompat.getColor(App.instance, R.color.en_color)
                )
                word?.setTextColor(bgColor)
                mean?.setTextColor(bgColor)
                // Counts only a change from false to true, so applying the saved selection to
                // words that are already flagged does not add them to the fragment's count again.
                if (!e.wordList[position].select) {
                    (mBaseV as? EnWrongWordBookFragment)?.updateSelectedCount(true)
                }
                // position indexes e.wordList, the same list this adapter was built from, so it
                // matches the tag that was selected.
                e.wordList[position].select = true
                updateStatusIcon()
            }

            override fun unSelected(position: Int, view: View?) {
                val wordColor = ContextCompat.getColor(App.instance, R.color.hint_text)
                val rllWords = view?.findViewById<RadiusLinearLayout>(R.id.rllWords)
                val word = view?.findViewById<TextView>(R.id.tvEn)
                val mean = view?.findViewById<TextView>(R.id.tvCn)
                rllWords?.delegate?.setStrokeWidth(1)
                rllWords?.delegate?.setBackgroundColor(
                    ContextCompat.getColor(App.instance, R.color.white)
                )
                word?.setTextColor(wordColor)
                mean?.setTextColor(wordColor)
                // Mirrors onSelected: the fragment hears of a removal only when the word was
                // flagged.
                if (e.wordList[position].select) {
                    (mBaseV as? EnWrongWordBookFragment)?.updateSelectedCount(false)
                }
                e.wordList[position].select = false
                updateStatusIcon()
            }
        }
        tagFlowLayout.setOnTagClickListener { _, i, _ ->
            mData?.setSelects(itemView.findViewById<TagFlowLayout>(R.id.tagFlow).selectedList)
            return@setOnTagClickListener true
        }
        // Re-applies the stored positions as the layout's selection once the adapter is set.
        tagFlowLayout.adapter.setSelectedList(e.selects)
    }
}
