/*
 * A read-only version of the wrong-word group row. It shows the group title and lays out each word
 * of the wordList as a grid cell in tagFlow, with no delete control. convert recreates the
 * TagAdapter on every bind, and getView styles each cell with fixed background, border and text
 * colours parsed from hex strings.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemWrongWordBookContentBinding
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.widgets.TianZiGeView

class CustomWrongWordContentPreviewHolder(viewGroup: ViewGroup) :
    BaseHolder<WrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {
    private var _binding: ItemWrongWordBookContentBinding? = ItemWrongWordBookContentBinding.bind(itemView)
    val binding: ItemWrongWordBookContentBinding
        get() = _binding!!

    /**
     * Hides the status and expand icons and indents the title by 16 dp once per holder; convert
     * leaves these views alone.
     */
    init {
        binding.ivStatus.setGone(false)
        binding.ivExpend.setGone(false)
        binding.tvType.setPadding(16.dp, 0, 0, 0)
    }

    override fun convert(data: WrongWordContentModel) {
        binding.tvType.text = data.title
        // Clears cells from an earlier bind, since the holder may be reused for another group.
        binding.tagFlow.removeAllViews()
        binding.tagFlow.adapter = object : TagAdapter<WordItem>(data.wordList) {
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
            }

            override fun unSelected(position: Int, view: View?) {
                super.onSelected(position, view)
            }

            override fun getView(parent: FlowLayout, position: Int, word: WordItem): View {
                // Inflates the homework word cell with no parent, so layout params with 8 dp side
                // and top margins are attached explicitly.
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_homework_unit_lesson_content_words, null, false)
                val mlp = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mlp.setMargins(8.dp, 8.dp, 8.dp, 0)
                view.layoutParams = mlp

                // The view is looked up nullably. If the cell has no tzgWords view, the safe calls
                // below skip all styling and the cell is returned unstyled.
                val tzg = view.findViewById<TianZiGeView>(R.id.tzgWords)

                // All three colours are parsed again each time a cell is created.
                val bgcolor = Color.parseColor("#FFEBDC")
                val color = Color.parseColor("#FA9956")
                val bordercolor = Color.parseColor("#FBB98C")

                tzg?.setBackgroundColor(bgcolor)
                tzg?.withText(word.w)
                    ?.withBorderColor(bordercolor)
                    ?.withTextColor(color)
                    ?.refreshAll()

                return view
            }
        }
    }

}
