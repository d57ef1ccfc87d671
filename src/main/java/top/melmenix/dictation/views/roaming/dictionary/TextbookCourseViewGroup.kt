/*
 * Hosts one full-size RecyclerView of textbook courses in a FrameLayout, backed by
 * TextbookCourseAdapter. setTextbooks hands the list to the adapter and keeps a copy for
 * findTextbook. A tap in the adapter runs the course listener and records the path's textbookId.
 * selectCourse does the same marking without the listener and can scroll the course into view.
 * scrollToCourse waits for a layout pass through a one-shot global layout listener, also triggered
 * by a posted check. It then either passes the target view to the ScrollCallback or positions the
 * list itself.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import catalog.CoursePath
import catalog.ScrollCallback
import catalog.Textbook

class TextbookCourseViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var recyclerView: RecyclerView
    /**
     * Both lateinit fields are set during init, so every public method can use them.
     */
    private lateinit var adapter: TextbookCourseAdapter
    private var courseSelectedListener: ((CoursePath) -> Unit)? = null
    private var scrollCallback: ScrollCallback? = null

    private var currentPath: String? = null
    private var textbooks: List<Textbook> = emptyList()

    init {
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        recyclerView = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            // Inside apply, a plain adapter means the RecyclerView's own property. The qualified
            // form therefore fills this view's field first, and the next assignment hands that
            // same instance to the RecyclerView.
            this@TextbookCourseViewGroup.adapter = TextbookCourseAdapter { coursePath ->
                courseSelectedListener?.invoke(coursePath)
                currentPath = coursePath.textbookId
            }
            adapter = this@TextbookCourseViewGroup.adapter
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        addView(recyclerView)
    }

    private fun findTextbook(id: String?): Textbook? {
        // Returns the first textbook with a matching id, or null when none matches.
        return textbooks.firstOrNull { it.id == id }
    }

    private fun scrollToCourse(course: CoursePath) {
        // Without a LinearLayoutManager, the method returns and no scroll happens.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // 监听布局完成事件，确保数据已加载
        val viewTreeObserver = recyclerView.viewTreeObserver
        val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            // The listener can run from a real layout pass and also from the posted manual calls
            // below. The flag lets only the first of these run, and that run also unregisters it.
            private var handled = false

            override fun onGlobalLayout() {
                if (handled) return
                handled = true
                // 移除监听器，避免重复调用
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // 查找课程在适配器中的位置
                val position = adapter.findPathPosition(course)

                // A course the adapter cannot find, meaning a negative position, leaves the list
                // where it is.
                if (position >= 0) {
                    // 获取当前可见的第一个和最后一个位置
                    val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

                    // 获取目标位置的View
                    val targetView = layoutManager.findViewByPosition(position)
                    val padding = recyclerView.paddingTop

                    //如果外部设置了一个回调函数，就调用它
                    if (scrollCallback != null) {
                        // With a callback set, the target is first jumped to the top, offset by
                        // the top padding. After a post, the target's view is looked up up to six
                        // times, 50 ms apart. The first view found goes to onScrollToPosition with
                        // 0. If none is found, the jump is repeated and the callback is not
                        // called.
                        layoutManager.scrollToPositionWithOffset(position, padding)
                        post {
                            // 延迟检查确保执行
                            var retryCount = 0
                            val maxRetries = 5 // 限制重试次数

                            fun checkTargetView() {
                                //检查是否有可见的项目
                                val targetView1 = layoutManager.findViewByPosition(position)
                                if (targetView1 != null) {
                                    scrollCallback?.onScrollToPosition(targetView1, 0)
                                    return
                                }
                                if (retryCount < maxRetries) {
                                    retryCount++
                                    // 延迟重试
                                    postDelayed({ checkTargetView() }, 50)
                                    return
                                }
                                // 超过重试次数，用备用方案
                                layoutManager.scrollToPositionWithOffset(position, padding)
                            }

                            // 立即检查一次
                            checkTargetView()
                        }

                        // Returning here skips the visibility check below, so a callback always
                        // replaces this view's own positioning.
                        return
                    }

                    // 检查目标位置的View是否完全在可视范围内，避免不必要的滚动
                    if (targetView != null) {
                        val viewTop = targetView.top
                        val viewBottom = targetView.bottom

                        // 获取RecyclerView的可见范围
                        val firstVisibleView =
                            layoutManager.findViewByPosition(firstVisibleItemPosition)
                        val visibleTop = firstVisibleView?.top ?: padding
                        val lastVisibleView = layoutManager.findViewByPosition(lastVisibleItemPosition)
                        // When the edge views are missing, the range falls back to padding and
                        // padding plus 3000. Example: visibleTop 0, visibleBottom 1800, target
                        // 1700 to 1900. Then viewBottom exceeds visibleBottom and the list jumps.
                        // A target starting more than 2500 below visibleTop jumps as well.
                        val visibleBottom = lastVisibleView?.bottom ?: (visibleTop + 3000)

                        // 如果View不在可见范围内或者只是部分可见，则进行滚动
                        if (viewTop < visibleTop || viewTop >= visibleBottom
                            || viewBottom <= visibleTop || viewBottom > visibleBottom ||  viewTop > visibleTop + 2500
                        ) {
                            // 滚动到精确位置
                            layoutManager.scrollToPositionWithOffset(position, padding)
                        } else {
                            // 目标View已经在可见范围内，但可能需要微调滚动位置以确保其完全可见
                            if (viewTop < visibleTop) {
                                recyclerView.smoothScrollBy(0, viewTop - visibleTop)
                            } else if (viewBottom > visibleBottom) {
                                recyclerView.smoothScrollBy(0, viewBottom - visibleBottom)
                            }
                        }
                    } else {
                        // 目标View不在当前可见的Item范围内，直接滚动到精确位置
                        layoutManager.scrollToPositionWithOffset(position, padding)
                    }
                }
            }
        }

        // The listener is registered before the check is posted, so a layout that happens in
        // between still reaches it.
        viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // 如果layout已经完成（非首次布局），手动触发一次
        post {
            // Children already present mean the list has been laid out, so the listener is run at
            // once. Otherwise one more check follows after 50 ms. If the list is still empty then,
            // the registered listener waits for the next real layout.
            if (recyclerView.childCount > 0) {
                globalLayoutListener.onGlobalLayout()
            } else {
                // 延迟检查是否完成布局
                val checkLayoutRunnable = object : Runnable {
                    override fun run() {
                        if (recyclerView.childCount > 0) {
                            globalLayoutListener.onGlobalLayout()
                        }
                    }
                }
                postDelayed(checkLayoutRunnable, 50)
            }
        }
    }

    fun selectCourse(path: CoursePath, scroll: Boolean = true) {
        // The list is marked and currentPath set even when scroll is false; only the scrolling is
        // optional.
        adapter.selectPath(path, true)
        currentPath = path.textbookId
        if (scroll) scrollToCourse(path)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

    }

    fun setOnCourseSelectedListener(listener: (CoursePath) -> Unit) {
        courseSelectedListener = listener
    }

    fun setScrollToPositionCallback(callback: ScrollCallback?) {
        scrollCallback = callback
    }

    fun setTextbooks(textbooks: List<Textbook>) {
        // The copy is stored before the adapter is updated, so findTextbook matches what the
        // adapter shows.
        this.textbooks = textbooks
        adapter.setTextbooks(textbooks)
    }
}

/**
 * Converts dp to pixels by the screen density, dropping the fraction: 10 at density 2.75 gives 27.
 */
private fun dp(value: Int, context: Context): Int {
    return (value * context.resources.displayMetrics.density).toInt()
}
