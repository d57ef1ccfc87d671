package mask

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * Dims the screen with the given drawable except a rounded window (left, top, right, bottom),
 * which the guide points at. The guide's tip and arrow sizes are passed too; the guide view lays
 * those out itself, so the mask draws the dimming only.
 */
class MaskDrawable(
    private val base: Drawable,
    private val left: Int, private val top: Int, private val right: Int, private val bottom: Int,
    private val rx: Int, private val ry: Int,
    width: Int = 0, height: Int = 0, arrow: Int = 0,
    offsetX: Int = 0, offsetY: Int = 0, offsetY2: Int = 0
) : Drawable() {

    private val hole = Path()

    override fun draw(canvas: Canvas) {
        hole.reset()
        hole.addRoundRect(
            RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()),
            rx.toFloat(), ry.toFloat(), Path.Direction.CW
        )
        canvas.save()
        canvas.clipOutPath(hole)
        base.bounds = bounds
        base.draw(canvas)
        canvas.restore()
    }

    override fun setAlpha(alpha: Int) {
        base.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        base.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
