/*
 * Renders a ToneWordsModel as a vertical nested list of ToneWordHolder rows.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSingleRvBinding
import top.melmenix.dictation.models.ToneWordsModel

class AnswerToneWordsHolder (viewGroup: ViewGroup) : BaseHolder<ToneWordsModel>(viewGroup, R.layout.item_single_rv) {
    private val binding = ItemSingleRvBinding.bind(itemView)

    override fun convert(data: ToneWordsModel) {
        // Rebuilding layout manager and adapter on each bind keeps a recycled row from showing the
        // previous model's list.
        binding.rv.layoutManager = LinearLayoutManager(mContext)
        binding.rv.adapter = createBaseAdapter {
            // register the holder under the hash of its data class name
            val manager = holderManager
            val dataClass = ReflectUtils.getTypeClass(ToneWordHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                manager.mItemType2Holder.put(dataClass.name.hashCode(), ToneWordHolder::class.java)
            }
            // The cast to List<HolderData> is not checked at runtime because of type erasure, so
            // every element of data.list must implement HolderData.
            setNewData(data.list as List<HolderData>)
        }
    }
}
