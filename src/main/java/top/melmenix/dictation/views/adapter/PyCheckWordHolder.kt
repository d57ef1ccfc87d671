/*
 * Same binding as PyCheckPyHolder, but into the plain item_text layout. data.text is shown in
 * #FA9956 when selected and #000000 when not, set afresh on each bind.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.StringModel

class PyCheckWordHolder(viewGroup: ViewGroup) : BaseHolder<StringModel>(viewGroup, R.layout.item_text) {
    override fun convert(data: StringModel) {
        getView<TextView>(R.id.tvItemText).apply {
            text = data.text
            setTextColor(Color.parseColor(if (data.select) "#FA9956" else "#000000"))
        }
    }
}
