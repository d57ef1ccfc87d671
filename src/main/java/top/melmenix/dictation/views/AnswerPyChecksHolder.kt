/*
 * Renders a PyChecksModel as a four-column grid of AnswerPyCheckWordHolder cells, one per entry in
 * data.list.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSingleRvBinding
import top.melmenix.dictation.models.PyChecksModel

class AnswerPyChecksHolder(viewGroup: ViewGroup) : BaseHolder<PyChecksModel>(viewGroup, R.layout.item_single_rv) {
    private val binding = ItemSingleRvBinding.bind(itemView)

    override fun convert(data: PyChecksModel) {
        // Layout manager and adapter are rebuilt on every bind, so a recycled view drops its
        // previous grid.
        binding.rv.layoutManager = GridLayoutManager(mContext, 4)
        binding.rv.adapter = createBaseAdapter {
            // register the holder under the hash of its data class name
            val manager = holderManager
            // If getTypeClass finds no HolderData type on AnswerPyCheckWordHolder, nothing is
            // registered, yet data.list is still handed to the adapter.
            val dataClass = ReflectUtils.getTypeClass(AnswerPyCheckWordHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                manager.mItemType2Holder.put(dataClass.name.hashCode(), AnswerPyCheckWordHolder::class.java)
            }
            setNewData(data.list)
        }
    }
}
