/*
 * Spaces word game cards: each gets 16dp below it. When the list holds more than four entries,
 * even adapter positions also get 14dp on the right and odd positions 14dp on the left, so two
 * columns get one gap.
 */
package top.melmenix.dictation.views.word_game

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getDp

class WordGameItemDecoration(private val list: List<HolderData>) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (list.size > 4) {
            // Example: position 3 gives 3 % 2 = 1, so left = 14dp and right = 0.
            val position = parent.getChildAdapterPosition(view) % 2
            outRect.left = if (position == 1) getDp(14) else 0
            outRect.right = if (position == 0) getDp(14) else 0
        }
        outRect.bottom = getDp(16)
    }
}
