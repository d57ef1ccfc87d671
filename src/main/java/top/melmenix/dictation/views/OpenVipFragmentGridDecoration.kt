/*
 * Spaces the items of a five-column grid: the first row gets more room above and none below.
 */
package top.melmenix.dictation.views

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class OpenVipFragmentGridDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        //所在行 = 位置/每行网格数(5)，第一行与其余行的边距不同
        val top = (position / 5) == 0
        outRect.top = if (top) getDp(16) else getDp(8)
        outRect.bottom = if (!top) getDp(16) else 0
    }
}
