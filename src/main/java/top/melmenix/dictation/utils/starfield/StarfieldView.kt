package top.melmenix.dictation.utils.starfield

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View

/**
 * Shows a StarfieldDrawable over the whole view. It is drawn in onDraw rather than as the
 * background, so callers may still set a background colour; it animates while attached.
 */
class StarfieldView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val starfield = StarfieldDrawable().also { it.callback = this }

    fun start() = starfield.start()

    fun stop() = starfield.stop()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        starfield.setBounds(0, 0, w, h)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        starfield.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean = who === starfield || super.verifyDrawable(who)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        start()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
