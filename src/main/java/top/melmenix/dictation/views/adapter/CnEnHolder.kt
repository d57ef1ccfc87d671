/*
 * Binds a menu item to a cover image, a free flag, its word count and its title, through an
 * ItemCnEnBinding bound once per holder.
 */
package top.melmenix.dictation.views.adapter

import android.text.TextUtils
import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemCnEnBinding
import top.melmenix.dictation.models.CnEnMenuItem
import top.melmenix.dictation.views.cn_en.CnEnActivity
import imageloader.UrlUtils2

class CnEnHolder(parent: ViewGroup) : BaseHolder<CnEnMenuItem>(parent, R.layout.item_cn_en) {

    private var binding: ItemCnEnBinding? = ItemCnEnBinding.bind(itemView)
    override fun convert(data: CnEnMenuItem) {
        if (!TextUtils.isEmpty(data.img_url)) {
            // The image prefix comes from the hosting CnEnActivity. Under any other host, prefix
            // is null and UrlUtils2.fullUrl receives null.
            val activity = mBaseV as? CnEnActivity
            val prefix = activity?.prefix
            val path = data.img_url?.let {
                UrlUtils2.fullUrl(it, prefix)
            }
            GlideApp.with(mContext).load(path).into(binding!!.cover)
        } else {
            // Clearing the image with resource 0 stops a recycled cover from showing the previous
            // item's picture.
            binding!!.cover.setImageResource(0)
        }
        // The flag's setGone argument is is_vip == 0.
        binding!!.freeFlag.setGone(data.is_vip == 0)
        binding!!.count.text = data.word_count.toString()
        binding!!.title.text = data.title
    }
}
