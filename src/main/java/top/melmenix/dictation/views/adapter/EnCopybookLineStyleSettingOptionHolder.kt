/*
 * Row holder for picking one English copybook line style shown as an image preview. convert builds
 * a mipmap name from the model id to load the preview and wires a click to selectOption.
 * selectOption first runs the current user's VIP check through the hosting activity's fragment
 * manager, then clears whichever option was selected before and marks this one. Single choice
 * across the outer adapter's data is kept by selectOption, not by the adapter.
 */
package top.melmenix.dictation.views.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.common.extension.dp
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemRadiusSelectWithImgBinding
import top.melmenix.dictation.models.EnCopybookSettingModel

class EnCopybookLineStyleSettingOptionHolder(viewGroup: ViewGroup) :
    BaseHolder<EnCopybookSettingModel>(viewGroup, R.layout.item_radius_select_with_img) {
    private var _binding: ItemRadiusSelectWithImgBinding? = ItemRadiusSelectWithImgBinding.bind(itemView)
    val binding: ItemRadiusSelectWithImgBinding
        get() = _binding!!

    override fun convert(data: EnCopybookSettingModel) {
        // These views are looked up by id even though the binding is also used for llParent below.
        val llParent = itemView.findViewById<LinearLayout>(R.id.llParent)
        val ivSelect = itemView.findViewById<ImageView>(R.id.ivSelect)
        val ivImg = itemView.findViewById<ImageView>(R.id.ivImg)

        val select = if (data.select) R.drawable.filter_select_en else R.drawable.filter_unselect
        val layoutParams = binding.llParent.layoutParams
        // The row height is reset to MATCH_PARENT on every bind.
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        binding.llParent.layoutParams = layoutParams
        ivSelect.setImageResource(select)
        // The resource name is built from the id, so id 2 resolves to mipmap
        // bg_en_copybook_line_style_2; getIdentifier returns 0 when no such resource exists.
        val img = App.instance.resources.getIdentifier(
            "bg_en_copybook_line_style_" + data.id,
            "mipmap",
            App.instance.packageName
        )
        ivImg.setImageResource(img)

        llParent.setPadding(0, 0, 16.dp, 0)
        itemView.setOnClickListener { selectOption(this, data, it) }
    }

    companion object {
        fun selectOption(holder: EnCopybookLineStyleSettingOptionHolder, model: EnCopybookSettingModel, itView: View) {
            // The host is cast to FragmentActivity. The selection stops only when the VIP check
            // returns false; with no current user, the check is skipped and selection goes on.
            holder.mBaseV?.let {
                val fragmentManager = (it as FragmentActivity).supportFragmentManager
                if (fragmentManager != null && DictationApplication.curUser?.canUseVipFunction(fragmentManager, true) == false) return
            }

            // Tapping an option that is already selected does nothing.
            if (model.select) return
            // Clear the previously selected option
            run loop@{
                // Each item is cast to EnCopybookSettingModel, and the loop exits at the first
                // selected one, so at most one item is cleared and refreshed.
                holder.mBaseAdapter?.data?.forEachIndexed { index, item ->
                    val hd = item as EnCopybookSettingModel
                    if (hd.select) {
                        hd.select = false
                        holder.mBaseAdapter?.notifyItemChanged(index)
                        return@loop
                    }
                }
            }
            // Marks the holder's bound model as selected, then refresh rebinds this row so the new
            // icon appears.
            holder.mData?.select = true
            holder.refresh()
        }
    }
}
