package top.melmenix.dictation.widgets

import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_vip_function.view.*
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.w
import top.melmenix.dictation.R
import top.melmenix.dictation.models.TextAndImgIdModel

class VipFunction3ItemHolder(viewGroup: ViewGroup) : BaseHolder<TextAndImgIdModel>(viewGroup, R.layout.item_vip_function) {
    override fun h(data: TextAndImgIdModel) {
        itemView.ivBg.layoutParams.apply {
            width = 32.w
            height = 32.w
        }.apply { itemView.ivBg.layoutParams = this }
        // The label size is fixed, and setTextSize(float) reads the value in sp.
        itemView.tvLabel.textSize = 10f
        itemView.ivBg.setImageResource(data.resId)
        itemView.tvLabel.text = data.text
    }
}
