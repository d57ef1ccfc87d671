/*
 * Adds space below every RecyclerView item by setting only the bottom item offset, sized with
 * getDp(16).
 */
package top.melmenix.dictation.views.fight

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class BottomSpace16Decoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = getDp(16)
    }
}
