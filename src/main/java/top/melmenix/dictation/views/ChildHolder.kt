/*
 * Binds one child entry into the item_child row: it builds a label from name, grade and class
 * number, loads the avatar through UrlUtils2, and registers edit and delete clicks for the hosting
 * adapter.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ChildListBean

class ChildHolder(viewGroup: ViewGroup) : BaseHolder<ChildListBean>(viewGroup, R.layout.item_child) {

    override fun convert(data: ChildListBean) {
        itemView.apply {
            // Edit and delete icons share the same is_sub != 0 condition, so both change together
            // for sub-account rows.
            findViewById<ImageView>(R.id.ivEdit).setGone(data.is_sub!=0)
            findViewById<ImageView>(R.id.ivDel).setGone(data.is_sub!=0)
            findViewById<TextView>(R.id.tvContent).text = "${data.name}-${data.grade_name}(${data.class_number})${mContext.getString(R.string.class_unit)}"
            // These registrations are what let ChildrenListActivity's item-child listener receive
            // ivEdit and ivDel taps.
            addOnClickListener(R.id.ivEdit)
            addOnClickListener(R.id.ivDel)
            UrlUtils2.loadAvatar(
                data.img_url, data.child_bg_id, data.name,
                findViewById<ImageView>(R.id.rivAvatar), findViewById<TextView>(R.id.tvName)
            )
        }
    }
}
