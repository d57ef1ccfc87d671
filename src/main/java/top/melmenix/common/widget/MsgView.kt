/*
 * A badge text view that keeps its own GradientDrawable as its background and rebuilds it whenever
 * the colour, stroke or corner settings change. With isRadiusHalfHeight the radius is half the
 * current height: height 20 gives radius 10. It is therefore recomputed after each layout; before
 * the first layout the height is 0 and the corners are square. isWidthHeightEqual squares the
 * measured size to its larger side.
 */
package top.melmenix.common.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/**
 * A small count or text badge: white centred text on a rounded background of its own colour,
 * with an optional stroke. With isRadiusHalfHeight the ends are fully round; with
 * isWidthHeightEqual the badge is a circle as wide as it is high.
 */
class MsgView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val shape = GradientDrawable()
    private var bgColor = Color.parseColor("#F43530")

    var cornerRadius = 0
        set(value) { field = value; applyBackground() }
    var strokeWidth = 0
        set(value) { field = value; applyBackground() }
    var strokeColor = Color.TRANSPARENT
        set(value) { field = value; applyBackground() }
    var isRadiusHalfHeight = true
        set(value) { field = value; applyBackground() }
    /**
     * Only the size depends on this flag, so a new layout is asked for instead of a new
     * background.
     */
    var isWidthHeightEqual = false
        set(value) { field = value; requestLayout() }

    init {
        gravity = Gravity.CENTER
        // White text is the default only when the XML gave no android:textColor.
        if (attrs?.getAttributeValue(ANDROID_NS, "textColor") == null) setTextColor(Color.WHITE)
        applyBackground()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isWidthHeightEqual && measuredWidth > 0 && measuredHeight > 0) {
            // A measured 30 by 20 becomes 30 by 30, so a one-character badge turns into a circle.
            val side = maxOf(measuredWidth, measuredHeight)
            setMeasuredDimension(side, side)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (isRadiusHalfHeight) applyBackground()
    }

    /**
     * The colour goes into the shape rather than replacing the background, so the corners and
     * stroke stay.
     */
    override fun setBackgroundColor(color: Int) {
        bgColor = color
        applyBackground()
    }

    fun getBackgroundColor(): Int = bgColor

    private companion object {
        const val ANDROID_NS = "http://schemas.android.com/apk/res/android"
    }

    private fun applyBackground() {
        shape.setColor(bgColor)
        shape.cornerRadius = if (isRadiusHalfHeight) height / 2f else cornerRadius.toFloat()
        shape.setStroke(strokeWidth, strokeColor)
        background = shape
    }
}
