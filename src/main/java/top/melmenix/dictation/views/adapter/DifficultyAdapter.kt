/*
 * Renders each DayModel in a filter list as a difficulty label. The day field is read as a level
 * from 1 to 3, and select together with isEn decides the leading check icon and the text colour.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.common.app.App
import top.melmenix.dictation.R
import top.melmenix.dictation.models.DayModel

class DifficultyAdapter(list: MutableList<DayModel>?) :
    BaseQuickAdapter<DayModel, BaseViewHolder>(R.layout.item_homework_valid_day, list) {
    override fun convert(helper: BaseViewHolder, item: DayModel) {
        val tv = helper.getView<TextView>(R.id.tvDay)

        // Levels 1, 2 and 3 each get their own label. Any other value, including 0 or a negative
        // number, falls through to the unknown-difficulty label.
        when {
            item.day == 1 -> tv.text = "容易"
            item.day == 2 -> tv.text = "普通"
            item.day == 3 -> tv.text = "困难"
            else -> tv.text = "未知难度"
        }

        // English items use the en select drawable and colour resources, while the others use the
        // cn drawable and literal hex colours. Unselected items show filter_unselect in both
        // branches.
        if (item.isEn) {
            val drawable = if (item.select) R.drawable.filter_select_en else R.drawable.filter_unselect
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                0, 0, 0
            )
            tv.setTextColor(
                ContextCompat.getColor(
                    App.instance,
                    if (item.select) R.color.en_color2 else R.color.dark_gray
                )
            )
        } else {
            val drawable = if (item.select) R.drawable.filter_select_cn else R.drawable.filter_unselect
            tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                drawable,
                0, 0, 0
            )
            tv.setTextColor(
                Color.parseColor(
                    if (item.select) "#FA9956" else "#666666"
                )
            )
        }
    }

}
