/*
 * Binds a HomepageEnterModel to a full-width row: background colour, flag icon, an optional
 * picture, title, optional sub title and number, and a mark tied to the unread count.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomepageEnterModel

/**
 * 首页整行入口: flag icon, name, sub name and number on the row's colour, with its picture.
 */
class HomepageLineHolder(viewGroup: ViewGroup) : BaseHolder<HomepageEnterModel>(viewGroup, R.layout.item_cn_homepage_line) {
    override fun convert(data: HomepageEnterModel) {
        // bgColor must be parseable by Color.parseColor, or binding throws.
        getView<ConstraintLayout>(R.id.clParent).setBackgroundColor(Color.parseColor(data.bgColor))
        getView<ImageView>(R.id.ivFlag).setImageResource(data.iconId)
        getView<ImageView>(R.id.ivLine).apply {
            // A bgId of 0 means no picture; the resource is set only when it is non-zero.
            setGone(data.bgId != 0)
            if (data.bgId != 0) setImageResource(data.bgId)
        }
        getView<TextView>(R.id.tvTitle).text = data.name
        getView<TextView>(R.id.tvSubTitle).apply {
            // Sub title and number visibility follows whether their strings are non-empty.
            setGone(data.subName.isNotEmpty())
            text = data.subName
        }
        getView<TextView>(R.id.tvNumber).apply {
            setGone(data.number.isNotEmpty())
            text = data.number
        }
        // The mark stands for unread items here; no count is shown.
        getView<AppCompatImageView>(R.id.ivMark).setGone(data.unreadCount > 0)
    }
}
