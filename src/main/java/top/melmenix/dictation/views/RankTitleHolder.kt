/*
 * Binds a single ranking-scope label row: white text with 4dp vertical padding, drawn at 16sp bold
 * when its model is selected and 14sp regular otherwise.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.graphics.Typeface
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.TextViewBinding
import top.melmenix.dictation.models.StringModel

class RankTitleHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.text_view) {

    private var _binding: TextViewBinding? = TextViewBinding.bind(itemView)

    val binding: TextViewBinding
        get() = _binding!!

    /**
     * Runs on every bind, and size and typeface are set in both cases, so a recycled row keeps no
     * styling from the item it showed before.
     */
    override fun convert(data: StringModel) {
        binding.tv.text = data.text
        binding.tv.setTextColor(Color.parseColor("#FFFFFF"))
        binding.tv.textSize = if (data.select) 16f else 14f
        binding.tv.typeface = if (data.select) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        binding.tv.setPadding(0, 4.dp, 0, 4.dp)
    }
}
