/*
 * Gives list rows a top gap of 16 dp when the item is a LearnWordModel, so that spacing appears
 * only between those rows. The item is looked up in the activity's wordsList adapter, at the row's
 * adapter position minus the header count.
 */
package top.melmenix.dictation.views.en

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.dp

class InitAdapterItemDecoration(
    private val adapter: BaseAdapter,
    private val activity: EnSpecialSubjectFollowReadingActivity,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        val i = parent.getChildAdapterPosition(view) - adapter.headerLayoutCount
        val holderData = activity.binding.wordsList.adapter?.let {
            (it as? BaseAdapter)?.getItem(i) as HolderData?
        }
        // Index 0 is the first data row and never gets a gap. For example, with one header, child
        // position 1 gives i = 0 and top = 0. Missing items and other item types also get 0.
        if (i == 0 || holderData == null || holderData !is EnSpecialSubjectFollowReadingActivity.LearnWordModel) {
            outRect.top = 0
            return
        }
        outRect.top = 16.dp
    }

}
