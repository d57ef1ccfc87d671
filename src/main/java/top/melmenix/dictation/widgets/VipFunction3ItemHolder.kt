/*
 * Fills one item_vip_function row from a TextAndImgIdModel, sizing its icon to 32 dp and its label
 * to 10 sp.
 */
package top.melmenix.dictation.widgets

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemVipFunctionBinding
import top.melmenix.dictation.models.TextAndImgIdModel

class VipFunction3ItemHolder(viewGroup: ViewGroup) : BaseHolder<TextAndImgIdModel>(viewGroup, R.layout.item_vip_function) {
    private val binding = ItemVipFunctionBinding.bind(itemView)

    override fun convert(data: TextAndImgIdModel) {
        // Editing the params in place and then assigning them back triggers a fresh layout pass at
        // the new size.
        binding.ivBg.layoutParams.apply {
            width = 32.dp
            height = 32.dp
        }.apply { binding.ivBg.layoutParams = this }
        binding.tvLabel.textSize = 10f
        binding.ivBg.setImageResource(data.resId)
        binding.tvLabel.text = data.text
    }
}
