/*
 * Lists VelraRelItem entries as dictionary choices, each with a remote icon, a title and a
 * formatted word count.
 */
package top.melmenix.dictation.views.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.extension.getString
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.VelraRelItem

class SelectDictAdapter(dataList: List<VelraRelItem> = mutableListOf()) :
    BaseQuickAdapter<VelraRelItem, BaseViewHolder>(R.layout.select_dict_item, dataList) {

    override fun convert(helper: BaseViewHolder, item: VelraRelItem) {
        helper.getView<ImageView>(R.id.ivIcon).let {
            // ic_logo1 is shown while img_url loads and again if loading fails, so a failed load
            // still leaves the logo in place.
            GlideApp.with(helper.itemView.context)
                .load(item.img_url)
                .error(R.mipmap.ic_logo1)
                .placeholder(R.mipmap.ic_logo1)
                .into(it)
        }
        helper.getView<TextView>(R.id.tvTitle)?.text = item.title
        // word_count is passed as the format argument to the number_of_words_format string
        // resource.
        helper.getView<TextView>(R.id.tvNumberOfWords)?.text = getString(R.string.number_of_words_format,item.word_count)
    }
}
