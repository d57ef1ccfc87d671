/*
 * Shows a StringModel's text in the item_text row via view binding, at a fixed text size.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemTextBinding
import top.melmenix.dictation.models.StringModel

class SelectSubjectHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_text) {
    private val binding = ItemTextBinding.bind(itemView)

    override fun convert(data: StringModel) {
        with(binding) {
            // Set on every bind, so a recycled view never keeps another size; the plain float
            // setter takes sp.
            tvItemText.textSize = 14f
            tvItemText.text = data.text
        }
    }
}
