/*
 * Adds the same gap below every item of a RecyclerView, whatever its position.
 */
package top.melmenix.dictation.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class VipPriceBottomDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only the bottom offset is set, 8dp for each item.
        outRect.bottom = getDp(8)
    }

}
