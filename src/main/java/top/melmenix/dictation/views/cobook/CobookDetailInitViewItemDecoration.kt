/*
 * Adds 10dp of horizontal space on the left and right of every item in the decorated RecyclerView,
 * and leaves the top and bottom alone.
 */
package top.melmenix.dictation.views.cobook

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

class CobookDetailInitViewItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.left = 10.dp
        outRect.right = 10.dp
    }
}
