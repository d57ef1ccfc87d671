package top.melmenix.dictation.views

import android.view.Gravity
import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_text.view.*
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class Answer2TitleHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_text) {

    override fun bindData(data: StringModel) {
        // The shared item_text layout is restyled here. Full width lets horizontal centering span
        // the whole row.
        val layoutParams = itemView.tvItemText.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        itemView.tvItemText.layoutParams = layoutParams
        itemView.tvItemText.gravity = Gravity.CENTER_HORIZONTAL
        itemView.tvItemText.textSize = 16f
        itemView.tvItemText.text = data.text
    }
}
