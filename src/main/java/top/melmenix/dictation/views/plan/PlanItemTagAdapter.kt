/*
 * Supplies one tag view per PlanResultItem to a FlowLayout, labelled with the item's list_id and
 * coloured by whether the item is selected and whether its ts is above zero.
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
import top.melmenix.common.extension.dp
import top.melmenix.dictation.R
import top.melmenix.dictation.models.PlanResultItem

class PlanItemTagAdapter(list: ArrayList<PlanResultItem>,private val activity: EnPassageDetailActivity):
    TagAdapter<PlanResultItem>(list) {
    override fun getView(parent: FlowLayout, i: Int, planItem: PlanResultItem): View {
        // Inflating with a null parent drops the layout's own root layout params, so explicit
        // wrap-content params are set next, with margins of 8dp on the left and 4dp above and
        // below.
        val view = LayoutInflater.from(activity.getActivity()).inflate(R.layout.item_plan_list, null, false)
        val params = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(8.dp, 4.dp, 0.dp, 4.dp)
        view.layoutParams = params
        val rtvTitle: RadiusTextView = view.findViewById(R.id.rtvTitle)
        rtvTitle.text = "list ${planItem.list_id}"
        if(planItem.select){
            rtvTitle.setTextColor(Color.BLACK)
            rtvTitle.delegate.setBackgroundColor(ContextCompat.getColor(activity.baseContext, R.color.background_color))
        }else{
            rtvTitle.setTextColor(ContextCompat.getColor(activity.baseContext, R.color.hint_text))
            rtvTitle.delegate.setBackgroundColor(Color.WHITE)
        }
        // A positive ts overrides only the text colour chosen above, while the background still
        // follows select. For example, a selected item with ts 5 in English mode gets en_color2
        // text on background_color.
        if(planItem.ts>0) {
            rtvTitle.setTextColor(
                ContextCompat.getColor(
                    activity.baseContext,
                    if (activity.isEn) R.color.en_color2 else R.color.cn_color
                )
            )
        }
        return view
    }

}
