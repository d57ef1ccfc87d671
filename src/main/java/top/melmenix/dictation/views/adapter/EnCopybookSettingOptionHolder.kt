/*
 * Row holder for a text-only English copybook setting option. convert shows the title, the text
 * colour and a check icon. selectOption keeps one option selected across the outer adapter's data,
 * but only after the current user passes the VIP check made through the hosting FragmentActivity's
 * fragment manager.
 */
package top.melmenix.dictation.views.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemRadiusSelectBinding
import top.melmenix.dictation.models.EnCopybookSettingModel

class EnCopybookSettingOptionHolder(viewGroup: ViewGroup) :
    BaseHolder<EnCopybookSettingModel>(viewGroup, R.layout.item_radius_select) {
    private var _binding: ItemRadiusSelectBinding? = ItemRadiusSelectBinding.bind(itemView)
    val binding: ItemRadiusSelectBinding
        get() = _binding!!

    override fun convert(data: EnCopybookSettingModel) {

        binding.tv.setText(data.title)
        // textColor is passed directly as a colour value, not as a resource id.
        binding.tv.setTextColor(data.textColor)

        val select = if (data.select) R.drawable.filter_select_en else R.drawable.filter_unselect
        val layoutParams = binding.llParent.layoutParams
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.llParent.layoutParams = layoutParams
        // The check icon is set here as the view's background rather than its image source.
        binding.ivSelect.setBackgroundResource(select)
        binding.llParent.setPadding(0, 0, 16.dp, 0)
        itemView.setOnClickListener {
            selectOption(this, data, it)
        }
    }

    companion object {
        fun selectOption(holder: EnCopybookSettingOptionHolder, model: EnCopybookSettingModel, itView: View) {
            holder.mBaseV?.let {
                // Assumes the host is a FragmentActivity. Only an explicit false from the VIP
                // check blocks the selection; a null current user lets it go through.
                val fragmentManager = (it as FragmentActivity).supportFragmentManager
                if (fragmentManager != null && DictationApplication.curUser?.canUseVipFunction(fragmentManager, true) == false) return
            }

            // Re-tapping the selected option is a no-op, so at least one option stays selected.
            if (model.select) return
            // Clear the previously selected option
            run loop@{
                // Exits after clearing the first selected item, so at most one other row is
                // notified.
                holder.mBaseAdapter?.data?.forEachIndexed { index, item ->
                    val hd = item as EnCopybookSettingModel
                    if (hd.select) {
                        hd.select = false
                        holder.mBaseAdapter?.notifyItemChanged(index)
                        return@loop
                    }
                }
            }
            // Sets the flag on the holder's bound model and rebinds this row through refresh.
            holder.mData?.select = true
            holder.refresh()
        }
    }
}
