/*
 * Adds an item decoration that centers a grid's incomplete last row. Each item in that row gets a
 * left offset of half the empty width and an equal negative right offset, so it moves without
 * changing size. Layouts other than grid or staggered grid get zero offsets.
 */
package top.melmenix.common.extension

import android.graphics.Rect
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * 快速设置最后一行居中效果
 */
fun RecyclerView.centreLastLine() {
    addItemDecoration(object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, position: Int, parent: RecyclerView) {
            val spanCount = when (val layoutManager = parent.layoutManager) {
                is GridLayoutManager -> layoutManager.spanCount
                is StaggeredGridLayoutManager -> layoutManager.spanCount
                else -> 0
            }
            var left = 0
            var right = 0
            if (spanCount != 0) {
                val oneColumnWidth =
                    (parent.width - parent.paddingLeft - parent.paddingRight) / spanCount
                val adapter = parent.adapter
                // An adapter must be set before offsets are computed.
                val itemCount = adapter!!.itemCount
                // With 7 items in 3 spans, 1 item is left over. With 300px of usable width each
                // column is 100, so left = (3-1)*100/2 = 100.
                val lastColumnItemCount = itemCount % spanCount
                if (lastColumnItemCount != 0) {
                    left = (spanCount - lastColumnItemCount) * oneColumnWidth / 2
                    // Only positions from itemCount - lastColumnItemCount onward are shifted.
                    if (!(position >= itemCount - lastColumnItemCount)) {
                        left = 0
                    }
                    right = -left
                }
            }
            outRect.set(left, 0, right, 0)
        }
    })
}
