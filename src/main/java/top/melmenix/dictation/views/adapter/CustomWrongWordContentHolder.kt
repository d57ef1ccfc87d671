/*
 * Binds one wrong-word group to a row: the group's title goes into tvType, and each word in its
 * wordList becomes a grid cell in the tagFlow layout through a TagAdapter that is created anew on
 * every convert. Each cell has a delete icon. Tapping it calls deleteWord, which removes the word
 * from the holder's bound model, asks the outer adapter to rebind this row, and passes the word's
 * id and text to the hosting CustomWrongWordActivity.
 */
package top.melmenix.dictation.views.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemWrongWordBookContentBinding
import top.melmenix.dictation.models.WordItem
import top.melmenix.dictation.models.WrongWordContentModel
import top.melmenix.dictation.views.CustomWrongWordActivity
import top.melmenix.dictation.widgets.TianZiGeView

class CustomWrongWordContentHolder(viewGroup: ViewGroup) :
    BaseHolder<WrongWordContentModel>(viewGroup, R.layout.item_wrong_word_book_content) {
    /**
     * Bound once from itemView when the holder is built; the binding getter assumes this reference
     * stays non-null.
     */
    private var _binding: ItemWrongWordBookContentBinding? = ItemWrongWordBookContentBinding.bind(itemView)
    val binding: ItemWrongWordBookContentBinding
        get() = _binding!!

    /**
     * Hides the status and expand icons and indents the title by 16 dp once per holder, because
     * convert never touches these views.
     */
    init {
        binding.ivStatus.setGone(false)
        binding.ivExpend.setGone(false)
        binding.tvType.setPadding(16.dp, 0, 0, 0)
    }

    override fun convert(data: WrongWordContentModel) {
        binding.tvType.text = data.title
        // Holders are reused, so cells left over from a previously bound group are cleared before
        // the new adapter is attached.
        binding.tagFlow.removeAllViews()
        binding.tagFlow.adapter = object : TagAdapter<WordItem>(data.wordList) {
            override fun onSelected(position: Int, view: View?) {
                super.onSelected(position, view)
            }

            override fun unSelected(position: Int, view: View?) {
                super.onSelected(position, view)
            }

            // Runs once per word. The cell is inflated without a parent, so its margins have to be
            // supplied by hand through a MarginLayoutParams.
            override fun getView(parent: FlowLayout, position: Int, word: WordItem): View {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_custom_wrong_word_tian_zi_ge, null, false)
                val mlp = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                mlp.setMargins(6.dp, 8.dp, 7.dp, 0)
                view.layoutParams = mlp

                val tzg = view.findViewById<TianZiGeView>(R.id.tzg2)
                // A single colour resource, resolved against the application context, is used for
                // both the border and the dotted guide lines.
                val color = ContextCompat.getColor(App.instance, R.color.gray_cobook)
                tzg.withText(word.w)
                    .withBorderColor(color)
                    .withDottedColor(color)
                    .refreshAll()

                val ivDel = view.findViewById<ImageView>(R.id.ivDel)
                // The position captured here is the index at the time the cell was built; removal
                // stays consistent only because the row is rebound afterwards, which rebuilds the
                // cells.
                ivDel.delayClick {
                    deleteWord(this, position, this@CustomWrongWordContentHolder, it)
                }
                return view
            }
        }
    }

    // Removes the word from this group and tells the activity about it
    private fun deleteWord(
        adapter: TagAdapter<WordItem>,
        position: Int, customWrongWordContentHolder: CustomWrongWordContentHolder,
        it: View
    ) {
        // The item is read before it is removed. An id of 0 or below becomes null, so id 0 gives a
        // null wrongWordBookId and id 12 gives 12.
        val wordItem = adapter.getItem(position)
        val wrongWordBookId = wordItem.id.takeIf { it > 0 }
        val w = wordItem.w

        customWrongWordContentHolder.mData?.wordList?.removeAt(position)
        // Rebinding this row runs convert again, which rebuilds the TagAdapter from the shortened
        // list; every word after the removed one moves down one position.
        customWrongWordContentHolder.mBaseAdapter?.notifyItemChanged(customWrongWordContentHolder.absoluteAdapterPosition)
        (customWrongWordContentHolder.mBaseV as? CustomWrongWordActivity)?.updateSelection(wrongWordBookId, w)
    }

}
