/*
 * Binds a special-topic row, showing the bean's title over a background taken from the bean's
 * resource id.
 */
package top.melmenix.dictation.views.homepage

import android.view.ViewGroup

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemDictationSpecialTopicBinding
import top.melmenix.dictation.models.DictationSpecialTopicBean

class SpecialTopicHolder(viewGroup: ViewGroup) :
    BaseHolder<DictationSpecialTopicBean>(viewGroup, R.layout.item_dictation_special_topic) {
    private val binding = ItemDictationSpecialTopicBinding.bind(itemView)

    override fun convert(data: DictationSpecialTopicBean) {
        binding.tvTopicName.text = data.title
        // bgResId must name a drawable or colour resource. A value of 0 removes the background.
        binding.tvTopicName.setBackgroundResource(data.bgResId)
    }
}
