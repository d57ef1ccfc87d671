/*
 * Adds top spacing to homework history rows: 16dp above the first row and 8dp above every other
 * row.
 */
package top.melmenix.dictation.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class HomeworkHistoryItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // A view with no adapter position yields -1 here and therefore gets 8dp.
        parent.getChildAdapterPosition(view).run {
            if (this == 0) {
                outRect.top = getDp(16)
            } else {
                outRect.top = getDp(8)
            }
        }
    }
}
