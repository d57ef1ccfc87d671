/*
 * A vertical, non-reversed LinearLayoutManager that lays out extraSpacePx of extra content beyond
 * both the start and the end of the visible area.
 */
package top.melmenix.common.view

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OverscanLinearLayoutManager(
    context: Context,
    private val extraSpacePx: Int,
) : LinearLayoutManager(context, RecyclerView.VERTICAL, false) {
    override fun calculateExtraLayoutSpace(state: RecyclerView.State, extra: IntArray) {
        super.calculateExtraLayoutSpace(state, extra)
        // Index 0 is the start and index 1 the end; both replace super's values.
        extra[0] = extraSpacePx
        extra[1] = extraSpacePx
    }

    override fun getExtraLayoutSpace(state: RecyclerView.State): Int = extraSpacePx
}
