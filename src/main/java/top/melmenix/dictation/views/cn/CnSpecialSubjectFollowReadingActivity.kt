package top.melmenix.dictation.views.cn

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.models.SpecialSubjectWordsBean

/**
 * 布局完成后记录列表中各子项的高度，按当前选中的序号存入页面
 */
class ArticleChildHeightsListener(
    private val childCount: Int,
    private val recyclerView: RecyclerView,
    private val holder: CnSpecialSubjectFollowReadingActivity.ArticleHolder,
    private val bean: SpecialSubjectWordsBean
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every layout pass and replaces the entry for the current selectIndex. getChildAt
     * only reaches attached children, so childCount must not exceed them.
     */
    override fun onGlobalLayout() {
        val heights = ArrayList<Int>()
        for (i in 0 until childCount) {
            heights.add(recyclerView.getChildAt(i).height)
        }
        val activity = holder.mBaseV as? CnSpecialSubjectFollowReadingActivity
        activity?.childHeightsArray?.put(bean.selectIndex, heights)
    }
}
