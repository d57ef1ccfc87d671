/*
 * Binds a list header row: it shows the model's title, sets the add icon's visibility from canEdit
 * and registers that icon for child clicks.
 */
package top.melmenix.dictation.views

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.models.ChildListHeaderModel

class HeaderHolder(viewGroup: ViewGroup) : BaseHolder<ChildListHeaderModel>(viewGroup, R.layout.item_children_list_header) {
    override fun convert(data: ChildListHeaderModel) {
        itemView.findViewById<TextView>(R.id.tvTitle).text = data.title
        itemView.findViewById<ImageView>(R.id.ivAdd).setGone(data.canEdit)
        // This lets the adapter's item-child click listener receive taps on the add icon.
        addOnClickListener(R.id.ivAdd)
    }
}
