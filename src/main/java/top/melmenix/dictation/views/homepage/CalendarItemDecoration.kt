/*
 * Reserves a 1 dp gap on the right and bottom of every RecyclerView item, leaving the left and top
 * offsets at zero.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.extension.getDp

class CalendarItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
    ) {
        // Only right and bottom are set, so each gap falls between an item and its right or lower
        // neighbour.
        outRect.right = getDp(1)
        outRect.bottom = getDp(1)
    }

}
