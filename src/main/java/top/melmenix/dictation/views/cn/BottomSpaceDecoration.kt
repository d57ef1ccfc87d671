/*
 * RecyclerView decoration that gives every item a 16dp bottom offset and leaves the other three
 * sides of the Rect untouched.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

class BottomSpaceDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = 16.dp
    }
}
