/*
 * Gives every homework list item a 3 dp margin on the left, right and top and 6 dp at the bottom.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.extension.getDp

class HomeworkItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                state: RecyclerView.State) {
        outRect.left = getDp(3)
        outRect.right = getDp(3)
        outRect.top = getDp(3)
        outRect.bottom = getDp(6)
    }
}
