/*
 * Item decoration that gives each RecyclerView item the same fixed spacing, with a wider gap below
 * than on the other sides.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.dp

class HomepageFragmentInitHomeworkAdapter2 : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Neighbouring items end up 6dp apart side by side (3 + 3) and 9dp apart vertically (6 +
        // 3).
        outRect.left = 3.dp
        outRect.right = 3.dp
        outRect.top = 3.dp
        outRect.bottom = 6.dp
    }
}
