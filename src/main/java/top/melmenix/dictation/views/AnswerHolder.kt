/*
 * Binds one course item: its sub title goes to a text view, and its words fill a nested
 * four-column grid whose adapter draws each word with AnswerWordsHolder.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CopybookCourseParams
import top.melmenix.common.extension.getContextFromBaseV

class AnswerHolder(viewGroup: ViewGroup) :
    BaseHolder<CopybookCourseParams>(viewGroup, R.layout.item_copybook_answer) {
    override fun convert(data: CopybookCourseParams) {
        itemView.findViewById<TextView>(R.id.tvCourseTitle).text = data.sub_title
        itemView.findViewById<RecyclerView>(R.id.rvWords).layoutManager =
            GridLayoutManager(getContextFromBaseV(mBaseV), 4)
        itemView.findViewById<RecyclerView>(R.id.rvWords).adapter =
            createBaseAdapter {
                val holderManager = this.holderManager
                // When getTypeClass yields null, no holder is registered for the words.
                val dataClass = ReflectUtils.getTypeClass(AnswerWordsHolder::class.java, HolderData::class.java)
                // register the holder under the hash of its data class name
                if (dataClass != null) {
                    holderManager.mItemType2Holder.put(
                        dataClass.name.hashCode(),
                        AnswerWordsHolder::class.java
                    )
                }
                // data.words is cast to a nullable list of HolderData, so each Word reaches the
                // adapter as a HolderData item.
                setNewData(data.words as MutableList<HolderData>?)
            }
    }

}
