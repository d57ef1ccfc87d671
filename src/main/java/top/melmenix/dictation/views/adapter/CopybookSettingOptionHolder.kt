/*
 * Binds one option of a copybook settings list as a rounded chip, and keeps the list
 * single-choice. convert sets the title, its colour and the selected or unselected background, and
 * gives the row a right padding chosen by data.option. A click first goes through the VIP check.
 * It then clears the previously chosen model in the shared adapter data, redrawing that row, and
 * marks this holder's model.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemRadiusSelectBinding
import top.melmenix.dictation.models.CopybookOption
import top.melmenix.dictation.models.CopybookSettingModel
import top.melmenix.common.extension.dp

class CopybookSettingOptionHolder(viewGroup: ViewGroup) : BaseHolder<CopybookSettingModel>(viewGroup, R.layout.item_radius_select) {

    /**
     * Bound once per holder from itemView; the binding getter throws if _binding is ever null.
     */
    private var _binding: ItemRadiusSelectBinding? = ItemRadiusSelectBinding.bind(itemView)

    val binding: ItemRadiusSelectBinding
        get() = _binding!!

    override fun convert(data: CopybookSettingModel) {
        binding.tv.text = data.title
        binding.tv.setTextColor(data.textColor)
        val background = if (data.select) R.drawable.filter_select_cn else R.drawable.filter_unselect
        // A height of -1 is MATCH_PARENT, so the row fills its parent's height.
        binding.llParent.layoutParams = binding.llParent.layoutParams.apply {
            height = -1
        }
        binding.ivSelect.setBackgroundResource(background)

        // Right padding by option: 16dp for TZG_TYPE, 10dp for both colour options, 24dp for
        // TEXT_SIZE and none for VALIDITY_TIME.
        when (data.option) {
            CopybookOption.TZG_TYPE -> {
                binding.llParent.setPadding(0, 0, 16.dp, 0)
            }
            CopybookOption.TZG_COLOR -> {
                binding.llParent.setPadding(0, 0, 10.dp, 0)
            }
            CopybookOption.TEXT_SIZE -> {
                binding.llParent.setPadding(0, 0, 24.dp, 0)
            }
            CopybookOption.TEXT_COLOR -> {
                binding.llParent.setPadding(0, 0, 10.dp, 0)
            }
            CopybookOption.VALIDITY_TIME -> {
                binding.llParent.setPadding(0, 0, 0, 0)
            }
        }
        itemView.setOnClickListener {
            // Only an explicit false from canUseVipFunction stops the click. If mBaseV or curUser
            // is null, the chain gives null, which is not false, so the click goes on.
            if ((mBaseV as FragmentActivity?)?.supportFragmentManager?.let { d ->
                    DictationApplication.curUser?.canUseVipFunction(d)
                } == false) return@setOnClickListener
            // Tapping the option that is already chosen does nothing.
            if (data.select) return@setOnClickListener
            // 取消原先选中的那一项
            run loop@{
                // Stops at the first chosen model, relying on at most one being chosen; only that
                // row is redrawn.
                mBaseAdapter?.data?.forEachIndexed { index, model ->
                    model as CopybookSettingModel
                    if (model.select) {
                        model.select = false
                        mBaseAdapter?.notifyItemChanged(index)
                        return@loop
                    }
                }
            }
            // mData, the model this holder shows, is marked chosen and the row is refreshed.
            mData?.select = true
            refresh()
        }
    }

}
