/*
 * Shows one CopybookBuildBean as a selectable card with its image and title. Tapping the bottom
 * area flips select on the bound bean and redraws it through refresh. Tapping the image gathers
 * every non-null url from the adapter's data and starts PhotoPreview at the tapped image, with
 * deleting turned off.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCopybook2SubjectBinding
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.photopicker.PhotoPreview

class SubjectHolder(viewGroup: ViewGroup) :
    BaseHolder<CopybookBuildBean>(viewGroup, R.layout.item_copybook2_subject) {
    val binding = ItemCopybook2SubjectBinding.bind(itemView)

    init {
        binding.bottomLayout.delayClick {
            val data = mData
            if (data != null) {
                data.select = !data.select
                refresh()
            }
        }
        binding.icon.delayClick {
            val list = ArrayList<String>()
            var current = 0
            // The index is counted only among items that have a url. For urls [a, null, c],
            // tapping position 2 gives the list [a, c] and current 1.
            mBaseAdapter?.data?.forEachIndexed { index, i ->
                val data = i as CopybookBuildBean
                data.url?.let {
                    if (index == absoluteAdapterPosition) current = list.size
                    list.add(it)
                }
            }
            // The preview opens only when the holder's owner is a SelectSubjectDialog whose
            // activity is not null.
            val activity = ((mBaseV as? SelectSubjectDialog)?.activity)
            if (activity != null) {
                PhotoPreview.builder()
                    .setPhotos(list)
                    .setCurrentItem(current)
                    .setShowDeleteButton(false)
                    .start(activity)
            }
        }
    }

    override fun convert(data: CopybookBuildBean) {
        ImageLoader.displayImage(mContext, data.url, binding.icon, 0, 0)
        // Selection drives three things: the border through setGone, the title colour (orange when
        // selected, black otherwise) and the tick icon.
        binding.borderLayout.setGone(data.select)
        binding.titleText.text = data.title
        val titleColor = Color.parseColor(if (data.select) "#FA9956" else "#000000")
        binding.titleText.setTextColor(titleColor)
        binding.selectIcon.setBackgroundResource(
            if (data.select) R.mipmap.ic_round_complete else R.drawable.filter_unselect
        )
    }
}
