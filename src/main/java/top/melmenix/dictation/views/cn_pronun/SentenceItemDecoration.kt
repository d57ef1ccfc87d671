/*
 * Gives each sentence row a 16dp top gap, except the first data row. Header rows are discounted by
 * subtracting the adapter's header count from the view's adapter position.
 */
package top.melmenix.dictation.views.cn_pronun

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.extension.dp

class SentenceItemDecoration(
    private val adapter: BaseAdapter,
    private val activity: CnPronunDetailActivity
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val curPosition: Int = parent.getChildAdapterPosition(view)
        val headCount = adapter.headerLayoutCount
        val position: Int = curPosition - headCount
        // The item is read through the activity's wordsList adapter, not the constructor's
        // adapter. A null result, for example when wordsList has no BaseAdapter, leaves the row
        // with no top gap.
        val holder = activity.binding.wordsList.adapter?.let {
            (it as? BaseAdapter)?.getItem(position)
        }
        if (position == 0 || holder == null) {
            outRect.top = 0
        } else {
            outRect.top = 16.dp
        }
    }
}
