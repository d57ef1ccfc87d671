/*
 * Shows one CityItem as a name line and a tips line in the item_copybook_city layout.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybookCityBinding
import top.melmenix.dictation.models.CityItem

class AnswerCityHolder(viewGroup: ViewGroup) : BaseHolder<CityItem>(viewGroup, R.layout.item_copybook_city) {
    private val binding = ItemCopybookCityBinding.bind(itemView)

    override fun convert(data: CityItem) {
        // Word and pinyin join as word(pinyin), so word A with pinyin b shows A(b).
        binding.tvCityName.text = data.word + "(" + data.pinyin + ")"
        binding.tvCityTips.text = data.tips
    }
}
