/*
 * Wraps one child view in a RelativeLayout that pins it to the top and centers it horizontally,
 * then shifts it down with translationY. While the view is attached, a pre-draw listener hands it
 * to its own AdjustHelper before each draw, and the helper picks the offset from inCenter. The
 * listener is added on attach and removed on detach, so the view is never registered twice.
 */
package top.melmenix.common.view.center_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.RelativeLayout

abstract class AbsCenterView @JvmOverloads constructor(
    val child: View,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * This is read on every pre-draw, so a change takes effect at the next draw.
     */
    var inCenter: InCenter = InCenter.CENTER_IN_PARENT
    private val adjustHelper = AdjustHelper(context)

    // Runs before every draw while attached, so the offset follows scrolling and resizing.
    // Returning true lets the draw continue.
    private val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        //childView preDraw 之前调整位置
        adjustHelper.translateChild(this)
        true
    }

    init {
        // child is a constructor property, so it is already set when this init block adds it.
        attachChild()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnPreDrawListener(preDrawListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnPreDrawListener(preDrawListener)
        super.onDetachedFromWindow()
    }

    private fun attachChild() {
        addView(
            child, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                addRule(ALIGN_PARENT_TOP)
                addRule(CENTER_HORIZONTAL)
            }
        )
    }

    override fun isFocused(): Boolean {
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super measures the child first; then the layout's own size is replaced by the spec sizes
        // in every mode, so it takes whatever space the parent offers.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
