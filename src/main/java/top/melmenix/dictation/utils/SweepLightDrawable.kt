/*
 * Draws a translucent slanted band that crosses the drawable's bounds once, from left to right. A
 * ValueAnimator moves animationProgress from 0 to 1 with ease-in-out timing and calls
 * invalidateSelf on every frame. On each call, draw rebuilds a parallelogram path at the position
 * given by that progress. startAnimation and stopAnimation act only when the animator's running
 * state calls for it, and onAnimationEnd is invoked when the animator finishes.
 */
package top.melmenix.dictation.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.view.animation.AccelerateDecelerateInterpolator
import kotlin.math.tan

/**
 * 单向扫光效果Drawable，从左到右一次扫光后停留
 */
class SweepLightDrawable() : Drawable() {

    // 扫光颜色（默认半透明白色）
    private val lightColor = Color.parseColor("#33FFFFFF")

    // 扫光宽度（像素）
    private val lightWidth = 50

    // 动画时长（毫秒），从左到右完成一次扫光
    private val animationDuration = 1800L

    // 扫光角度
    private val lightAngle = 10f

    // 画笔
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = lightColor
        style = Paint.Style.FILL
    }

    // 路径
    private val path = Path()

    // 动画控制器
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = animationDuration
        repeatCount = 0
        repeatMode = ValueAnimator.RESTART
        interpolator = AccelerateDecelerateInterpolator()
        // Each frame stores the new progress and asks for a redraw; without invalidateSelf the
        // band would not move.
        addUpdateListener { animationProgress = it.animatedValue as Float; invalidateSelf() }
        addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) { /* nothing */ }

            // Android also delivers onAnimationEnd after a cancel, so stopAnimation triggers this
            // callback as well.
            override fun onAnimationEnd(animation: Animator) { onAnimationEnd?.invoke() }

            override fun onAnimationCancel(animation: Animator) {
                // nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // nothing
            }
        })
    }

    // 当前动画进度 (0 -> 1)
    private var animationProgress = 0f

    // 动画结束回调
    var onAnimationEnd: (() -> Unit)? = null

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        // Bounds with zero size draw nothing.
        if (width <= 0 || height <= 0) return

        // 计算当前扫光位置 - 从左侧完全之外到右侧完全之外
        val slant = height * tan(Math.toRadians(lightAngle.toDouble())).toFloat()
        // X position of the band's top-left corner. At progress 0 it is -lightWidth - slant, so
        // even the slanted bottom edge ends at x 0 and nothing is visible. At progress 1 it is
        // width + lightWidth, past the right edge. For example, width 300 and height 100 give a
        // slant of about 17.6, so the corner moves from -67.6 to 350.
        val startX = -lightWidth - slant + (width + lightWidth * 2 + slant) * animationProgress

        // 设置路径
        path.reset()
        path.moveTo(startX, 0f)
        path.lineTo(startX + lightWidth, 0f)
        // The bottom corners are shifted right by the same slant used for startX, which makes a
        // parallelogram leaning 10 degrees.
        path.lineTo(startX + lightWidth + height * tan(Math.toRadians(lightAngle.toDouble())).toFloat(), height)
        path.lineTo(startX + height * tan(Math.toRadians(lightAngle.toDouble())).toFloat(), height)
        path.close()

        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        // 不需要处理
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        // 不需要处理
    }

    @Suppress("DEPRECATION")
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    /**
     * 开始扫光动画
     */
    fun startAnimation() {
        // Calling this again while the animation runs does not restart it; once the animation has
        // finished, start replays it from progress 0.
        if (!animator.isRunning) {
            animator.start()
        }
    }

    /**
     * 停止扫光动画
     */
    fun stopAnimation() {
        if (animator.isRunning) {
            animator.cancel()
        }
    }
}
