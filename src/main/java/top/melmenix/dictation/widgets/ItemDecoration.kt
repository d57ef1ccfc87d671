/*
 * Adds a getDp(6.5) offset below every item of the RecyclerView it decorates and leaves the other
 * sides at zero.
 */
package top.melmenix.dictation.widgets

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class ItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = getDp(6.5)
    }
}
