/*
 * Binds a handwriting menu row: the title goes into tvTitle, and the ivFree icon is toggled from
 * is_vip.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.HandwriteMenu

class CnHandwriteMenuHolder(viewGroup: ViewGroup) :
    BaseHolder<HandwriteMenu>(viewGroup, R.layout.item_cn_handwrite_menu_line) {
    override fun convert(data: HandwriteMenu) {
        val tvTitle = itemView.findViewById<TextView>(R.id.tvTitle)
        val ivFree = itemView.findViewById<AppCompatImageView>(R.id.ivFree)
        // Only an is_vip of 1 passes false to setGone; any other value, including 0, passes true.
        if (data.is_vip == 1) {
            ivFree.setGone(false)
        }else{
            ivFree.setGone(true)
        }
        tvTitle.text=data.title
    }
}
