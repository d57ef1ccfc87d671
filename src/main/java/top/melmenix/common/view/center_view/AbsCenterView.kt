package top.melmenix.common.view.center_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

/**
 * Holds one child at the top centre, then shifts it down with translationY according to inCenter.
 */
abstract class AbsCenterView @JvmOverloads constructor(
    val child: View,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {
    var inCenter: InCenter = InCenter.CENTER_IN_PARENT
    private val adjustHelper = AdjustHelper(context)

    init {
        attachChild()
        // Runs before every draw, so the offset follows scrolling and resizing. Returning true
        // lets the draw continue.
        viewTreeObserver.addOnPreDrawListener {
            //childView preDraw 之前调整位置
            adjustHelper.translateChild(this)
            true
        }
    }

    private fun attachChild() {
        addView(
            child, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // Top alignment makes translationY an offset from this view's top.
                addRule(ALIGN_PARENT_TOP)
                addRule(CENTER_HORIZONTAL)
            }
        )
    }

    override fun isFocused(): Boolean {
        return false
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        // Takes the spec sizes whatever the mode, ignoring the child's size.
        setMeasuredDimension(width, height)
    }
}
