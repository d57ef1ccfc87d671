package top.melmenix.dictation.views.homepage

import android.view.ViewGroup

import kotlinx.android.synthetic.main.item_dictation_special_topic.view.*

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.DictationSpecialTopicBean

class SpecialTopicHolder(viewGroup: ViewGroup) :
    BaseHolder<DictationSpecialTopicBean>(viewGroup, R.layout.item_dictation_special_topic) {
    override fun bindData(data: DictationSpecialTopicBean) {
        itemView.tvTopicName.text = data.title
        // bgResId must be a drawable or color resource id. A value of 0 removes the background.
        itemView.tvTopicName.setBackgroundResource(data.bgResId)
    }
}
