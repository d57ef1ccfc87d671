/*
 * Gives every item of a RecyclerView the same fixed margins, whatever its position.
 */
package top.melmenix.dictation.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class VipPriceEdgeDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The order is left, top, right, bottom: 4dp on each side, 16dp above and nothing below.
        outRect.set(getDp(4), getDp(16), getDp(4), 0)
    }
}
