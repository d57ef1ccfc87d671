/*
 * Shows an IdAndNameBean's name in a plain TextView row and uses text colour to mark whether the
 * item is selected.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean

class SoundSourceHolder(view: ViewGroup) :
    BaseHolder<IdAndNameBean>(view, R.layout.text_view) {

    override fun convert(data: IdAndNameBean) {
        with(itemView as TextView) {
            text = data.name
            // Black when selected, grey otherwise; both branches set a colour, so a recycled row
            // never keeps the previous state.
            if (data.select) {
                setTextColor(Color.parseColor("#000000"))
            } else {
                setTextColor(Color.parseColor("#999999"))
            }
        }
    }
}
