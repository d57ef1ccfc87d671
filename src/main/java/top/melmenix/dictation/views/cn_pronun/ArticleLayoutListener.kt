/*
 * On each global layout pass, this reads the heights of the first count views currently attached
 * to the RecyclerView and stores them as one list in the activity's sentence-height map.
 */
package top.melmenix.dictation.views.cn_pronun

import android.view.ViewTreeObserver
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.models.SpecialSubjectWordsBean

class ArticleLayoutListener(
    private val count: Int,
    private val recyclerView: RecyclerView,
    private val holder: CnPronunDetailActivity.HandArticleHolder,
    private val bean: SpecialSubjectWordsBean
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Stores the measured height of each child under the bean's selected index
        val list = mutableListOf<Int>()
        for (i in 0 until count) {
            // getChildAt indexes attached child views, not adapter positions, so the list follows
            // on-screen order.
            val child = recyclerView.getChildAt(i)
            list.add(child.height)
        }
        (holder.mBaseV as? CnPronunDetailActivity)?.getSentenceHeights()?.put(
            bean.selectIndex, list
        )
    }

}
