/*
 * Draws one translucent white slanted band that sweeps once across the drawable's bounds, left to
 * right, on an accelerate-decelerate curve. The ValueAnimator writes its 0–1 value into progress
 * and invalidates the drawable, and draw() turns progress into the band's position on each frame.
 * start() and stop() act only when the animator's running state calls for it, and the end of a
 * sweep is reported through onFinished.
 */
package app.media

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator

/**
 * 一个自绘的 Drawable：
 * - start() 启动动画
 * - stop() 停止并触发 onFinished 回调
 */
class ShimmerDrawable() : Drawable() {

    private val highlightColor = Color.parseColor("#33FFFFFF") // 半透明白
    /**
     * Width of the band in pixels; draw() also uses it as the margin outside both edges where the
     * sweep begins and ends.
     */
    private val stripWidth = 50          // 光带宽度（像素，可按控件大小酌情改）
    private val durationMs = 1800L        // 扫光时长（可调）
    private val skewAngle = 10f           // 光带倾斜角（度）

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = highlightColor
    }

    private val path = Path()
    private var progress = 0f            // 0~1
    /**
     * repeatCount 0 gives a single pass, so repeatMode has no effect; each new start() replays
     * from progress 0.
     */
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = durationMs
        repeatCount = 0
        repeatMode = ValueAnimator.RESTART
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            invalidateSelf()
        }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 动画播完，通知外部
                onFinished?.invoke()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    /**
     * Read only when the animation ends, so it may be assigned after construction or even after
     * start().
     */
    var onFinished: (() -> Unit)? = null

    override fun draw(canvas: Canvas) {
        val b = bounds
        val w = b.width().toFloat()
        val h = b.height().toFloat()
        // Empty or unset bounds draw nothing.
        if (w <= 0f || h <= 0f) return

        // 光带从左到右扫动（跨越整个矩形）
        val startX = -stripWidth + (w + stripWidth * 2) * progress
        // startX above runs from -stripWidth to w + stripWidth, so the band starts and ends fully
        // outside; e.g. w = 300 gives -50 at progress 0, 150 at 0.5 and 350 at 1.
        val endX = startX + stripWidth
        // Horizontal shift per pixel of height: tan(10°) ≈ 0.176, so with h = 100 the bottom edge
        // sits about 17.6 px right of the top edge.
        val skew = Math.tan(Math.toRadians(skewAngle.toDouble())).toFloat()

        // 画成一个平行四边形（倾斜）
        path.reset()
        path.moveTo(startX, 0f)
        path.lineTo(endX, 0f)
        path.lineTo(endX + skew * h, h)
        path.lineTo(startX + skew * h, h)
        path.close()

        canvas.drawPath(path, paint)
    }

    /**
     * Alpha and colour filters are ignored; the paint keeps its fixed colour, reported as
     * translucent.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: android.graphics.ColorFilter?) {}
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    /**
     * A call while a sweep is running does nothing rather than restarting it.
     */
    fun start() {
        if (!animator.isRunning) animator.start()
    }

    fun stop() {
        if (animator.isRunning) animator.cancel()
    }
}
