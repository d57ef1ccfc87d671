/*
 * Shows a list entry's tags in a TagFlowLayout, one tappable word view per ContactItem, and turns
 * a tap into a CnDictionaryEvent posted through EventBusHelper. bindTags builds a fresh
 * WordTagAdapter on each call and passes the holder in, so the adapter can reach the item view's
 * context for inflation.
 */
package top.melmenix.dictation.views.roaming.dictionary.contract

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import contact.ContactItem
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDictionaryEvent

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val tagFlow: TagFlowLayout = itemView.findViewById(R.id.tagFlow)


    /**
     * 绑定标签数据
     */
    fun bindTags(tags: List<ContactItem>?) {
        // A new adapter on each bind replaces whatever tags the recycled holder showed before, and
        // the list, null included, goes straight to TagAdapter.
        val adapter = WordTagAdapter(tags, this)
        tagFlow.adapter = adapter
    }


    /**
     * 词语标签适配器
     */
    class WordTagAdapter(
        private val datas: List<ContactItem>?,
        private val holder: ItemViewHolder
    ) : TagAdapter<ContactItem>(datas) {

        override fun getView(parent: FlowLayout, position: Int, item: ContactItem): View {
            // Inflating with a null parent drops the root's XML layout attributes, so the margin
            // params are built by hand below.
            val view = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.item_word_tzg_list, null, false)
            //每个标签设置右下边距
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0.dp, 0.dp, 6.dp, 8.dp)
            view.layoutParams = layoutParams
            val tvWord = view.findViewById<RadiusTextView>(R.id.rtvWord)
            tvWord.text = item.name
            // The click handler captures this position's item, so each tag posts its own entry.
            tvWord.delayClick {
                postWordEvent(item, it)
            }
            return view
        }

        private fun postWordEvent(item: ContactItem, view: View) {
            // Listeners get the entry's type (radical or pinyin), id, title and word count. The
            // clicked view is not part of the event.
            val event = CnDictionaryEvent(item.type, item.id, item.name, item.count)
            EventBusHelper.post(event)
        }
    }

}
