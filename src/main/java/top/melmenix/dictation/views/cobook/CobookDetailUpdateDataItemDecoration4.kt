/*
 * Gives every item in the decorated RecyclerView 8dp of space below it. No other side gets an
 * offset.
 */
package top.melmenix.dictation.views.cobook

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

class CobookDetailUpdateDataItemDecoration4 : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.bottom = 8.dp
    }
}
