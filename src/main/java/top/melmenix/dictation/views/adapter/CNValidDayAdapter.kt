/*
 * Lists DayModel options as "N天" rows whose icon and text colour show whether each is selected.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.DayModel

class CNValidDayAdapter(list: List<DayModel>?) : BaseQuickAdapter<DayModel, BaseViewHolder>(R.layout.item_homework_valid_day, list) {

    override fun convert(helper: BaseViewHolder, item: DayModel) {
        helper.getView<TextView>(R.id.tvDay).apply {
            text = "${item.day}天"
            // A selected day gets filter_select_cn and #FA9956 text, and an unselected one gets
            // filter_unselect and #666666. For example, day 7 selected shows 7天 with the selected
            // icon.
            setCompoundDrawablesRelativeWithIntrinsicBounds(if (item.select) R.drawable.filter_select_cn else R.drawable.filter_unselect, 0, 0, 0)
            setTextColor(Color.parseColor(if (item.select) "#FA9956" else "#666666"))
        }
    }
}
