/*
 * Renders each order slot of a plan day as a tag labelled with its list id, for
 * PlanDetailActivity's tag row. refreshTagFlow creates it, and a tap redraws it through
 * notifyDataChanged after the select flags change.
 */
package top.melmenix.dictation.views.plan

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusTextView
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PlanResultItem

class PlanTagAdapter(list: ArrayList<PlanResultItem>, private val activity: PlanDetailActivity) : TagAdapter<PlanResultItem>(list) {
    override fun getView(flowLayout: FlowLayout, i: Int, planItem: PlanResultItem): View {
        // The view is inflated without a parent, so wrap-content margin params are set by hand:
        // 8dp on the left and 4dp above and below.
        val layout = LayoutInflater.from(activity.activity).inflate(R.layout.item_plan_list, null, false).apply {
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, // width
                ViewGroup.MarginLayoutParams.WRAP_CONTENT, // height
            )
            layoutParams.setMargins(getDp(8), getDp(4), getDp(0), getDp(4)) // apply left/top/right/bottom margin
            this.layoutParams = layoutParams
        }
        val rtvTitle = layout.findViewById<RadiusTextView>(R.id.rtvTitle)
        rtvTitle.text = "list ${planItem.list_id}"
        if (planItem.select) {
            rtvTitle.setTextColor(Color.BLACK)
            rtvTitle.delegate.setBackgroundColor(ContextCompat.getColor(activity.baseContext, R.color.background_color))
        } else {
            rtvTitle.setTextColor(ContextCompat.getColor(activity.baseContext, R.color.hint_text))
            rtvTitle.delegate.setBackgroundColor(Color.WHITE)
        }
        // A positive ts replaces the text colour with the language colour, whether or not the tag
        // is selected.
        if (planItem.ts > 0) {
            rtvTitle.setTextColor(ContextCompat.getColor(activity.baseContext, if (activity.isEn) R.color.en_color2 else R.color.cn_color))
        }
        return layout
    }


}
