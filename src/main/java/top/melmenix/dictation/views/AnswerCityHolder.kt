package top.melmenix.dictation.views

import android.view.ViewGroup
import kotlinx.android.synthetic.main.item_copybook_city.view.*
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CityItem

class AnswerCityHolder(viewGroup: ViewGroup) : BaseHolder<CityItem>(viewGroup, R.layout.item_copybook_city) {

    override fun bindData(data: CityItem) {
        // Renders as word(pinyin), for example "X" and "y" give "X(y)".
        itemView.tvCityName.text = data.word + "(" + data.pinyin + ")"
        itemView.tvCityTips.text = data.tips
    }
}
