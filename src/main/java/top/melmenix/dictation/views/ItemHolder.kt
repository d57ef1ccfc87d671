/*
 * Binds one ItemType entry into the item_vip_center layout by setting a background image resource,
 * a label and a sub-label. The whole row gets a delayed click handler whose body is empty.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.dictation.R

class ItemHolder(viewGroup: ViewGroup) : BaseHolder<ItemType>(viewGroup, R.layout.item_vip_center) {

    init {
        // 点击不做处理
        itemView.delayClick { }
    }

    override fun convert(data: ItemType) {
        itemView.findViewById<ImageView>(R.id.ivBg).setImageResource(data.imgResId)
        itemView.findViewById<TextView>(R.id.tvLabel).text = data.label
        itemView.findViewById<TextView>(R.id.tvSubLabel).text = data.subLabel
    }
}
