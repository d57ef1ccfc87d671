/*
 * Draws a sticky section title over the top of a RecyclerView. On each draw it finds the header
 * that owns the first visible row, then inflates and binds a fresh view for it through
 * HeaderAdapter. It measures and lays that view out by hand and paints it at the top. When the
 * next section's header row reaches the title's bottom edge, the title is shifted up so the
 * incoming header pushes it out. A touch listener swallows touches within the last measured header
 * height, so they do not reach the rows under the title.
 */
package top.melmenix.dictation.views.roaming.dictionary.contract

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class HeaderItemDecoration(private val recyclerView: RecyclerView, val listener: HeaderAdapter) : RecyclerView.ItemDecoration() {
    private var currentHeader: View? = null
    private var headerHeight = 0

    interface HeaderAdapter {
        fun isHeader(position: Int): Boolean
        fun getLayoutId(position: Int): Int
        fun bindHeader(header: View, position: Int)
        fun findHeaderPosition(position: Int): Int
    }

    init {
        // Intercepting the event and then ignoring it in onTouchEvent consumes it. headerHeight is
        // 0 until the first onDrawOver, so before then only touches at y <= 0 are taken.
        recyclerView.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return e.y <= headerHeight
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                // 不处理事件逻辑，只拦截
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
    }
    /**
     * The header is never attached to the list, so it must be measured and laid out here before it
     * can draw. Its width is the list width minus horizontal padding, and its height is
     * unconstrained, so wrap_content takes its natural height. Laying it out at (0,0) makes
     * header.bottom equal headerHeight.
     */
    private fun measureHeader(parent: ViewGroup, header: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)

        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight,
            header.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom,
            header.layoutParams.height
        )

        header.measure(childWidthSpec, childHeightSpec)
        headerHeight = header.measuredHeight

        header.layout(0, 0, header.measuredWidth, headerHeight)
    }

    private fun drawHeader(canvas: Canvas, header: View) {
        canvas.save()
        canvas.translate(0f, 0f)
        header.draw(canvas)
        canvas.restore()
    }

    /**
     * Shifts the header so its bottom meets the next header's top. A next top of 30 and a height
     * of 48 give offsetY -18, drawing the title 18 px above the list top.
     */
    private fun drawPushedHeader(canvas: Canvas, header: View, nextHeader: View) {
        canvas.save()
        val offsetY = nextHeader.top.toFloat() - header.height

        canvas.translate(0f, offsetY)
        header.draw(canvas)
        canvas.restore()
    }

    private fun createHeaderView(position: Int, parent: RecyclerView): View {
        val headerPos = listener.findHeaderPosition(position)
        val layoutId = listener.getLayoutId(headerPos)
        val header = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        listener.bindHeader(header, headerPos)
        return header
    }

    private fun findChildAtY(parent: RecyclerView, y: Int): View? {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (child.bottom > y && child.top <= y) {
                return child
            }
        }
        return null
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)
        val firstVisible = parent.getChildAt(0) ?: return
        val firstVisiblePos = parent.getChildAdapterPosition(firstVisible)
        if (firstVisiblePos == RecyclerView.NO_POSITION) return

        currentHeader = createHeaderView(firstVisiblePos, parent)
        measureHeader(parent, currentHeader!!)

        // Finds the row spanning the pinned title's bottom edge. Only when that row is a header is
        // the title pushed up.
        val nextHeader = findChildAtY(parent, currentHeader!!.bottom)
        if (nextHeader == null) {
            drawHeader(canvas, currentHeader!!)
            return
        }

        val nextHeaderPos = parent.getChildAdapterPosition(nextHeader)
        if (nextHeaderPos != RecyclerView.NO_POSITION && listener.isHeader(nextHeaderPos)) {
            drawPushedHeader(canvas, currentHeader!!, nextHeader)
        } else {
            drawHeader(canvas, currentHeader!!)
        }
    }
}
