/*
 * Gives every item in the RecyclerView zero left and right offsets and a fixed bottom gap, so rows
 * sit evenly spaced with nothing added above.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.dp

class CnPronounceItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = 0.dp
        outRect.right = 0.dp
        outRect.bottom = 8.dp
    }
}
