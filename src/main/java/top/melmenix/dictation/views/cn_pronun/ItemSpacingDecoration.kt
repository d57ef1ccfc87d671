/*
 * Gives every RecyclerView item an 8 dp gap below it and no left or right inset; the top offset is
 * left as it was passed in.
 */
package top.melmenix.dictation.views.cn_pronun

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.extension.getDp

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.left = getDp(0)
        outRect.right = getDp(0)
        outRect.bottom = getDp(8)
    }
}
