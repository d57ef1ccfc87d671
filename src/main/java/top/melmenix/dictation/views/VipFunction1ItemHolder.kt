/*
 * Binds a large VIP feature card with its background image, label and an optional sub-label.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setVisible
import top.melmenix.dictation.R
import top.melmenix.dictation.models.VipFunctionItemType

class VipFunction1ItemHolder(viewGroup: ViewGroup) : BaseHolder<VipFunctionItemType>(viewGroup, R.layout.item_vip_center) {
    override fun convert(data: VipFunctionItemType) {
        itemView.findViewById<ImageView>(R.id.ivBg).setImageResource(data.imgResId)
        itemView.findViewById<TextView>(R.id.tvLabel).text = data.label
        itemView.findViewById<TextView>(R.id.tvSubLabel).text = data.subLabel
        // The sub-label is hidden when it is null or empty, and is shown again on rebind when it
        // has text.
        itemView.findViewById<TextView>(R.id.tvSubLabel).setVisible(!data.subLabel.isNullOrEmpty())
    }
}
