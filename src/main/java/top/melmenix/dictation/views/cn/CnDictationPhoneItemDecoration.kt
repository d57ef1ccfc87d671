/*
 * Gives every RecyclerView item a fixed 16dp gap below it, leaving the other sides of the item
 * untouched.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.extension.dp

/**
 * 列表项底部间距
 */
class CnDictationPhoneItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = 16.dp
    }
}
