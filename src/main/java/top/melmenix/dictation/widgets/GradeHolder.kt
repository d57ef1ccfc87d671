/*
 * Binds one grade name into a rounded text cell and swaps its fill and text colors when the item
 * is selected.
 */
package top.melmenix.dictation.widgets

import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R
import top.melmenix.dictation.models.IdAndNameBean

class GradeHolder(viewGroup: ViewGroup) : BaseHolder<IdAndNameBean>(viewGroup, R.layout.item_single_radius_text) {

    override fun convert(data: IdAndNameBean) {
        itemView.findViewById<RadiusTextView>(R.id.rtv).run {
            // Both colors are set on every bind, so a recycled cell never keeps the look of an
            // earlier selection.
            delegate.setBackgroundColor((if (data.select) "#216BFB" else "#FFFFFF").toColorInt())
            setTextColor((if (data.select) "#FFFFFF" else "#216BFB").toColorInt())
            text = data.name
        }
    }
}
