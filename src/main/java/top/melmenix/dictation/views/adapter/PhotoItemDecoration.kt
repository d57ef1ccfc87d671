/*
 * Gives every item 4 dp of right-hand spacing and no other offsets.
 */
package top.melmenix.dictation.views.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp

class PhotoItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 4.dp, 0)
    }

}
