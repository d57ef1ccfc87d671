/*
 * Binds a StringModel's text into the shared item_text layout as a full-width, horizontally
 * centred 16sp line.
 */
package top.melmenix.dictation.views

import android.view.Gravity
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemTextBinding
import top.melmenix.dictation.models.StringModel

class Answer2TitleHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_text) {
    private val binding = ItemTextBinding.bind(itemView)

    override fun convert(data: StringModel) {
        val layoutParams = binding.tvItemText.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // Assigning the params back, not just mutating width, goes through setLayoutParams so the
        // view lays out again with the new width.
        binding.tvItemText.layoutParams = layoutParams
        binding.tvItemText.gravity = Gravity.CENTER_HORIZONTAL
        binding.tvItemText.textSize = 16f
        binding.tvItemText.text = data.text
    }
}
