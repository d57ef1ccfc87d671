/*
 * Binds each DayModel in the English validity list as a day count with a check icon; select alone
 * chooses the icon and the colour resource.
 */
package top.melmenix.dictation.views.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.app.App
import top.melmenix.dictation.R
import top.melmenix.dictation.models.DayModel

class ENValidDayAdapter(list: MutableList<DayModel>?) :
    BaseQuickAdapter<DayModel, BaseViewHolder>(R.layout.item_homework_valid_day, list) {
    override fun convert(helper: BaseViewHolder, item: DayModel) {
        val tv = helper.getView<TextView>(R.id.tvDay)
        // The number is followed by a fixed unit suffix, so day 7 is shown as 7 followed by that
        // suffix.
        tv.text = "${item.day}天"
        tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (item.select) R.drawable.filter_select_en else R.drawable.filter_unselect,
            0, 0, 0
        )
        tv.setTextColor(
            ContextCompat.getColor(
                App.instance,
                if (item.select) R.color.en_color2 else R.color.dark_gray
            )
        )
    }

}
