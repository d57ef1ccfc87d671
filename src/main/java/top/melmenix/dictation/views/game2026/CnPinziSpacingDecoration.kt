/*
 * Adds a bottom offset of getDp(16) under every item of the RecyclerView it decorates, including
 * the last; the other sides stay at zero.
 */
package top.melmenix.dictation.views.game2026

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.getDp

class CnPinziSpacingDecoration() : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.bottom = getDp(16)
    }
}
