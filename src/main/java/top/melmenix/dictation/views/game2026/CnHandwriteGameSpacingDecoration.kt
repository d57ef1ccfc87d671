/*
 * Adds a right offset of getDp(8) to every item of the RecyclerView it decorates, so each item,
 * including the last, is followed by that gap.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class CnHandwriteGameSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = getDp(8)
    }
}
