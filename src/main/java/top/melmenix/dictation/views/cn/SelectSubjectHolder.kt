/*
 * Shows a CopybookBuildBean as a single text cell. The init block fixes the cell to at least 110
 * dp wide and 28 dp tall, with centred 14 sp text. convert then sets the shortened title and the
 * selection background.
 */
package top.melmenix.dictation.views.cn

import android.view.Gravity
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemTextBinding
import top.melmenix.dictation.models.CopybookBuildBean

class SelectSubjectHolder(viewGroup: ViewGroup) : BaseHolder<CopybookBuildBean>(viewGroup, R.layout.item_text) {

    private var _binding: ItemTextBinding? = ItemTextBinding.bind(itemView)

    val binding: ItemTextBinding
        get() = _binding!!

    init {
        itemView.minimumWidth = getDp(110)
        val layoutParams = binding.tvItemText.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.height = getDp(28)
        binding.tvItemText.layoutParams = layoutParams
        binding.tvItemText.textSize = 14f
        binding.tvItemText.gravity = Gravity.CENTER
    }

    override fun convert(data: CopybookBuildBean) {
        // Every occurrence of the fixed substring is removed, not only a trailing one; a selected
        // bean gets the selection image, otherwise the grey border.
        binding.tvItemText.text = data.title.replace("字帖", "")
        binding.tvItemText.setBackgroundResource(if (data.select)R.mipmap.bg_copybook_setting2_select_subject else R.drawable.border_grey)
    }

}
