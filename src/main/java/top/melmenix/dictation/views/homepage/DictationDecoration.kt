/*
 * Gives each homepage list item 16dp of space on the left and right and a bottom gap chosen by its
 * view type. The adapter's view types are matched against the hashCode of each bean's class name,
 * so the adapter must use that same value for these gaps to apply. Book, dubbing and review items
 * get 16dp, special topics get 12dp, and any other type gets 0.
 */
package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.extension.dp
import top.melmenix.dictation.models.DictationBookBean
import top.melmenix.dictation.models.DictationReviewBean
import top.melmenix.dictation.models.DictationSpecialTopicsBean
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.HomePageDubrateBean
import top.melmenix.dictation.models.HomeworkBean

class DictationDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // If no adapter is attached, the offsets are left unchanged.
        val itemCount = parent.adapter?.itemCount ?: return
        val position = parent.getChildAdapterPosition(view)
        val haveNextItem = position < itemCount - 1
        val nextPosition = if (haveNextItem) position + 1 else position
        val type = parent.adapter?.getItemViewType(position)
        // The last item has no next item, so -1 stands in for a type that matches nothing.
        val nextType = if (haveNextItem) parent.adapter?.getItemViewType(nextPosition) else -1
        val isBook = type == DictationTextbookBean::class.java.name.hashCode()
                || type == DictationBookBean::class.java.name.hashCode()
        var isDubbing = type == HomePageDubrateBean::class.java.name.hashCode()
        var isRecord = (type == DictationReviewBean::class.java.name.hashCode())
        val bottomMargin = when {
            isBook || isDubbing || isRecord -> 16.dp
            type == HomeworkBean::class.java.name.hashCode() -> {
                // Consecutive homework cards sit 8dp apart. The last one in a run gets 16dp before
                // the next kind of item.
                if (nextType == HomeworkBean::class.java.name.hashCode()) {
                    8.dp
                } else {
                    16.dp
                }
            }
            type == DictationSpecialTopicsBean::class.java.name.hashCode() -> {
                12.dp
            }
            else -> {
                0
            }
        }
        // This indexed assignment calls Rect.set(left, top, right, bottom) with left 16dp, top 0,
        // right 16dp and the chosen bottom gap.
        outRect[16.dp, 0, 16.dp] = bottomMargin
    }
}
