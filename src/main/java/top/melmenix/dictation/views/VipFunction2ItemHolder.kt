/*
 * Binds a small VIP feature tile from imgResId2 and the label, with no sub-label.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.VipFunctionItemType

class VipFunction2ItemHolder(viewGroup: ViewGroup) : BaseHolder<VipFunctionItemType>(viewGroup, R.layout.item_vip_function) {
    override fun convert(data: VipFunctionItemType) {
        itemView.findViewById<ImageView>(R.id.ivBg).setImageResource(data.imgResId2)
        itemView.findViewById<TextView>(R.id.tvLabel).text = data.label
    }
}
