/*
 * Lists DayModel entries as second counts with a leading selection drawable and a text colour. The
 * isEn flag picks the style set: English items use filter_select_en and colour resources, others
 * use filter_select_cn and hard-coded hex colours. Both sets share filter_unselect when the item
 * is not selected.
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

class SecondsAdapter(list: List<DayModel>?) :
    BaseQuickAdapter<DayModel, BaseViewHolder>(R.layout.item_homework_valid_day, list) {
    override fun convert(helper: BaseViewHolder, item: DayModel) {
        helper.getView<TextView>(R.id.tvDay).apply {
            // A day of 5 shows "5S"; zero or any negative value shows "0S".
            if (item.day > 0) {
                text = item.day.toString() + "S" /* NON-NLS */
            } else {
                text = "0" + "S" /* NON-NLS */
            }
            if (item.isEn) {
                // The relative variant puts the drawable at the start edge, so it follows layout
                // direction rather than sitting fixed on the left.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.select) {
                        R.drawable.filter_select_en
                    } else {
                        R.drawable.filter_unselect
                    }, 0, 0, 0
                )

                // App.instance supplies the context for the colour lookup instead of the item
                // view.
                setTextColor(
                    ContextCompat.getColor(
                        App.instance,
                        if (item.select) {
                            R.color.en_color2
                        } else {
                            R.color.dark_gray
                        }
                    )
                )
            } else {

                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (item.select) {
                        R.drawable.filter_select_cn
                    } else {
                        R.drawable.filter_unselect
                    }, 0, 0, 0
                )
                setTextColor(Color.parseColor(if (item.select) "#FA9956" else "#666666"))
            }
        }
    }
}
