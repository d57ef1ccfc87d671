package top.melmenix.dictation.views

import android.view.ViewGroup

import kotlinx.android.synthetic.main.item_text.view.*

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class SelectSubjectHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_text) {
    override fun bindData(data: StringModel) {
        with(itemView) {
            // 14 is in sp, the unit TextView.setTextSize(float) uses. It is set on every bind.
            tvItemText.textSize = 14f
            tvItemText.text = data.text
        }
    }
}
