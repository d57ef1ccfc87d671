/*
 * Fills a text row of a single-choice list from an IdAndNameBean. The row shows white on orange
 * when its index in the adapter data equals SingleListPopupWindow.selectedPosition, and grey on
 * white otherwise.
 */
package top.melmenix.dictation.widgets

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView

import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean

class DataHolder(view: ViewGroup) : BaseHolder<IdAndNameBean>(view, R.layout.item_single_select_ppw) {

    override fun convert(data: IdAndNameBean) {
        (itemView as TextView).run {
            text = data.name
            // The elvis operator binds tighter than ==, so with no adapter or data the row counts
            // as index 0; indexOf matches the first equal item.
            if(mBaseAdapter?.data?.indexOf(data)?:0 == SingleListPopupWindow.selectedPosition){
                setTextColor(Color.parseColor("#FFFFFF"))
                setBackgroundColor(Color.parseColor("#FD7C42"))
            }else{
                setTextColor(Color.parseColor("#7F7F7F"))
                setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
    }
}
