/*
 * Shows one emoji by building its mipmap name from data.e_id; for example, e_id 3 looks up
 * ic_emoji_3 in the app package. getIdentifier returns 0 when no such resource exists.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.app.App
import top.melmenix.dictation.R
import top.melmenix.dictation.models.EmojiItem

class SnsFlowEmojiCountHolder(viewGroup: ViewGroup) : BaseHolder<EmojiItem>(viewGroup, R.layout.item_sns_emoji_count) {
    override fun convert(data: EmojiItem) {
        val id = mContext.resources.getIdentifier("ic_emoji_${data.e_id}", "mipmap", App.instance.packageName)
        itemView.findViewById<AppCompatImageView>(R.id.ivEmojiCount).setImageResource(id)
    }
}
