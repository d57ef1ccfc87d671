/*
 * Spaces filter items by screen width. On screens up to 720 wide, every item gets a bottom gap and
 * even adapter positions also get a right gap. On wider screens, each item after the first gets a
 * top gap.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.dp

class GameFilterItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        if (screenWidth() <= 720) {
            outRect.bottom = 8.dp
            // For example, positions 0, 2 and 4 get the right gap, while 1 and 3 do not.
            if (position % 2 == 0) {
                outRect.right = 8.dp
            }
        } else {
            if (position > 0) {
                outRect.top = 10.dp
            }
        }
    }
}
