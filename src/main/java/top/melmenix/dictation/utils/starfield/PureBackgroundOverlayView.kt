package top.melmenix.dictation.utils.starfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * Laid over a StarfieldView: fills one area (the pure area) with a plain colour so the content
 * there reads on a calm background, and leaves the stars visible everywhere else.
 */
class PureBackgroundOverlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private var pureArea: RectF? = null

    init {
        isClickable = false
        isFocusable = false
        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_NO
    }

    /** The area in this view's coordinates; null shows the stars everywhere. */
    fun setPureAreaRect(rect: RectF?) {
        pureArea = rect?.let { RectF(it) }
        invalidate()
    }

    /** The area that [view] covers on screen, grown by [padding] px on each side. */
    fun setPureAreaByView(view: View, padding: Int = 0) {
        val target = IntArray(2).also { view.getLocationOnScreen(it) }
        val self = IntArray(2).also { getLocationOnScreen(it) }
        val left = (target[0] - self[0] - padding).toFloat()
        val top = (target[1] - self[1] - padding).toFloat()
        setPureAreaRect(RectF(left, top, left + view.width + 2 * padding, top + view.height + 2 * padding))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        pureArea?.let { canvas.drawRect(it, paint) }
    }
}
