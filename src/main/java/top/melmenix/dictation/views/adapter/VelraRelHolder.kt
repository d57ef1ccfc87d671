/*
 * Fills a book card inside a RecyclerView with its title, an optional short-title badge, a cover
 * icon and a word-count line, and sets 16dp horizontal margins on every bind.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.setVisible
import top.melmenix.common.glide.GlideApp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.VelraRelItem
import imageloader.UrlUtils2

class VelraRelHolder(viewGroup: ViewGroup) :
    BaseHolder<VelraRelItem>(viewGroup, R.layout.item_cn_homepage_book) {
    override fun convert(item: VelraRelItem) {
        val tvBookTitle = itemView.findViewById<TextView>(R.id.tvBookTitle)
        val tvShortTitle = itemView.findViewById<TextView>(R.id.tvShortTitle)
        tvBookTitle.text = item.title
        val rootShortTitle = item.root_short_title
        // When the root short title equals the book's short title, the badge is hidden and that
        // short title replaces the full title. A different root short title is shown in the badge,
        // and a null or empty one hides the badge.
        if (!rootShortTitle.isNullOrEmpty()) {
            if (rootShortTitle == item.short_title) {
                tvShortTitle.setVisible(false)
                tvBookTitle.text = item.short_title
            } else {
                tvShortTitle.text = rootShortTitle.toString()
                tvShortTitle.setVisible(true)
            }
        } else {
            tvShortTitle.setVisible(false)
        }
        // Books under this fixed root label always get the bundled icon, and any image URL is
        // ignored.
        if (rootShortTitle == "共建题库") {
            itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
                .setImageResource(R.mipmap.ic_homepage_cobook)
        } else {
            var imgUrl = item.img_url
            // Falls back to img_url0 only when img_url is empty. A null img_url stays null and
            // leads to the default icon.
            if (imgUrl?.isEmpty() == true) {
                imgUrl = item.img_url0
            }
            if (imgUrl != null && imgUrl.isNotEmpty()) {
                imgUrl?.let {
                    // Glide loads the address that UrlUtils2.fullUrl builds from the path and
                    // item.prefix.
                    GlideApp.with(mContext)
                        .load(UrlUtils2.fullUrl(it, item.prefix))
                        .into(itemView.findViewById<AppCompatImageView>(R.id.ivIcon))
                }
            } else {
                // With no usable URL, the placeholder icon depends on is_en.
                if (item.is_en) {
                    itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
                        .setImageResource(R.drawable.sns_avatar_color_en)
                } else {
                    itemView.findViewById<AppCompatImageView>(R.id.ivIcon)
                        .setImageResource(R.drawable.sns_avatar_color0)
                }
            }
        }
        // The label wording depends on is_en; both forms show word_count in parentheses.
        if (item.is_en) {
            itemView.findViewById<TextView>(R.id.tvCount).text = "单词量（${item.word_count})"
        } else {
            itemView.findViewById<TextView>(R.id.tvCount).text = "生字词（${item.word_count})"
        }
        // The cast works only while the card's parent is a RecyclerView; the margins are set again
        // on every bind.
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        layoutParams.marginEnd = 16.dp
        layoutParams.marginStart = 16.dp
        itemView.layoutParams = layoutParams
    }
}
