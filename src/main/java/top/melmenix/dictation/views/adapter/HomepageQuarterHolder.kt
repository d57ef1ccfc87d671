/*
 * Binds a HomepageEnterModel to a quarter-width tile: name over its icon on the bgColor
 * background, plus an unread badge.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HomepageEnterModel

/**
 * 首页四分格入口: icon above name on the entry's colour, unread count as a badge.
 */
class HomepageQuarterHolder(viewGroup: ViewGroup) : BaseHolder<HomepageEnterModel>(viewGroup, R.layout.item_cn_homepage_quarter) {
    override fun convert(data: HomepageEnterModel) {
        getView<RadiusTextView>(R.id.rtvEnter).apply {
            text = data.name
            setCompoundDrawablesWithIntrinsicBounds(0, data.iconId, 0, 0)
            // An unparseable bgColor string throws from Color.parseColor.
            delegate.setBackgroundColor(Color.parseColor(data.bgColor))
        }
        getView<RadiusTextView>(R.id.rtvEnterUnreadCount).apply {
            // Visibility follows unreadCount > 0, while "0" is still written as text.
            setGone(data.unreadCount > 0)
            text = "${data.unreadCount}"
        }
    }
}
