/*
 * Binds a StringModel into the shared text_view layout as one rank tab title, always in white with
 * 4dp vertical padding; the model's select flag switches between 16sp bold for the current tab and
 * 14sp regular for the others.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.TextViewBinding
import top.melmenix.dictation.models.StringModel

class RankTitleHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.text_view) {
    private val binding = TextViewBinding.bind(itemView)

    override fun convert(data: StringModel) {
        binding.tv.text = data.text
        binding.tv.setTextColor(Color.parseColor("#FFFFFF"))
        binding.tv.textSize = if (data.select)16f else 14f
        binding.tv.typeface = if (data.select)Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.tv.setPadding(0,4.dp,0,4.dp)
    }

}
