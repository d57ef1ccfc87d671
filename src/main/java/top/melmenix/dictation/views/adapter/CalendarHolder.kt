/*
 * Draws one calendar cell whose background shade steps up with the day's combined cn and en count,
 * with larger, coloured text for the selected day.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.SnsStatDayItem

class CalendarHolder(parent: ViewGroup) : BaseHolder<SnsStatDayItem>(parent, R.layout.item_circle_calendar) {

    override fun convert(data: SnsStatDayItem) {
        val tv = getView<TextView>(R.id.tvCalendar)
        tv.apply {
            val total = data.cn + data.en
            // 0 dddddd 1-60 d6e685 61-150 8cc665 151-300 44a340  301-上限 1f6825
            setBackgroundColor(Color.parseColor(when {
                total >= 301 -> "#1F6825"
                total >= 151 -> "#44A340"
                total >= 61 -> "#8CC665"
                total > 0 -> "#D6E685"
                else -> "#DDDDDD"
            }))
            // A selected day uses 17f text in #FB771C; every other day uses 12f in #FFFFFF.
            textSize = if (data.select) 17f else 12f
            text = data.d.toString()
            setTextColor(Color.parseColor(if (data.select) "#FB771C" else "#FFFFFF"))
        }
    }
}
