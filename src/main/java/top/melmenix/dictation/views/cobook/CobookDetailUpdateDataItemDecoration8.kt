/*
 * Puts 8dp above and 8dp below every item, so two neighbouring items end up 16dp apart.
 */
package top.melmenix.dictation.views.cobook

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

class CobookDetailUpdateDataItemDecoration8 : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        outRect.top = 8.dp
        outRect.bottom = 8.dp
    }
}
