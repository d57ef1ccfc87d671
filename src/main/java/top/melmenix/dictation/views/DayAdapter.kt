/*
 * Renders each DayModel as its day number followed by "天" in a RadiusTextView. The background is
 * blue for the selected entry and grey otherwise, and it is set on every bind so recycled rows
 * stay correct.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import com.aries.ui.view.radius.RadiusTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import top.melmenix.dictation.R

class DayAdapter(data: MutableList<DayModel>?) :
    BaseQuickAdapter<DayModel, BaseViewHolder>(R.layout.item_homework_valid_day, data) {
    override fun convert(helper: BaseViewHolder, item: DayModel) {
        helper.setText(R.id.rtvDay, item.day.toString() + "天")
        val rtvDay: RadiusTextView = helper.getView(R.id.rtvDay)
        if (item.select) {
            rtvDay.delegate.setBackgroundColor(Color.parseColor("#4C87F9"))
        } else {
            rtvDay.delegate.setBackgroundColor(Color.parseColor("#AAABAB"))
        }
    }
}
