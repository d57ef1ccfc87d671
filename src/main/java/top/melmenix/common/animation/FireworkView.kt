/*
 * Animates fireworks on a black canvas: a rocket rises with a dashed trail, then bursts into
 * particles that drift, fall, shrink and fade. launchFirework picks a position and color, adds a
 * Firework to the shared list and starts a coroutine that moves it upward; when the rise ends it
 * explodes into particles, and a second coroutine steps them about every 16 ms. Both coroutines
 * change the list and its objects while onDraw reads them, and each invalidate schedules a redraw.
 * startAnimation waits for layout when the view has no size yet, because launch positions come
 * from width and height.
 */
package top.melmenix.common.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

class FireworkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val fireworks = mutableListOf<Firework>()
    private val colors = intArrayOf(
        Color.RED,
        Color.GREEN,
        Color.BLUE,
        Color.YELLOW,
        Color.MAGENTA,
        Color.CYAN,
        Color.WHITE,
        Color.rgb(255, 165, 0) // 橙色
    )
    /**
     * The Main dispatcher keeps every list and particle update on the UI thread that also runs
     * onDraw, and SupervisorJob stops one failing child from cancelling the others.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 烟花数据类
    data class Firework(
        val startX: Float,
        val startY: Float,
        val targetY: Float,
        val color: Int,
        var currentY: Float = startY,
        val trail: MutableList<PointF> = mutableListOf(),
        val particles: MutableList<Particle> = mutableListOf()
    )

    // 粒子数据类
    data class Particle(
        var x: Float,
        var y: Float,
        var vx: Float, // x方向速度
        var vy: Float, // y方向速度
        var size: Float,
        val color: Int,
        var alpha: Int,
        val gravity: Float, // 重力加速度
        val wind: Float // 风力影响
    )

    // 发射烟花
    private fun animateFirework(firework: Firework) {
        coroutineScope.launch {
            // The rise lasts between 1000 and 1499 ms.
            val duration = 1000L + Random.nextLong(500)
            val startTime = System.currentTimeMillis()
            val interpolator = AccelerateDecelerateInterpolator()

            while (System.currentTimeMillis() - startTime < duration) {
                // Elapsed time over duration gives a fraction from 0 up to just under 1; for
                // example, 600 ms into a 1200 ms rise gives 0.5.
                val progress =
                    (System.currentTimeMillis() - startTime).toFloat() / duration.toFloat()
                val interpolatedProgress = interpolator.getInterpolation(progress)

                // This moves linearly from startY toward targetY by the eased fraction; with
                // startY 1000, targetY 400 and 0.5, currentY is 700.
                firework.currentY =
                    firework.startY - (firework.startY - firework.targetY) * interpolatedProgress

                firework.trail.add(PointF(firework.startX, firework.currentY))
                // Only the newest 15 positions are kept, so the trail covers roughly the last
                // quarter second.
                if (firework.trail.size > 15) {
                    firework.trail.removeAt(0)
                }

                invalidate()
                delay(16)
            }

            explodeFirework(firework)
        }
    }

    // 爆炸效果
    private fun explodeFirework(firework: Firework) {
        // Each burst has between 80 and 119 particles.
        val particleCount = 80 + Random.nextInt(40)

        repeat(particleCount) {
            val angle = Random.nextDouble(0.0, 2 * Math.PI).toFloat()
            // Speed is 2 to 7 pixels per step and radius is 2 to 6 pixels.
            val speed = 2f + Random.nextFloat() * 5f
            val size = 2f + Random.nextFloat() * 4f
            // Half the particles keep the rocket's color and the rest get a random palette color.
            val color = if (Random.nextBoolean()) firework.color else colors.random()

            firework.particles.add(
                Particle(
                    x = firework.startX,
                    y = firework.targetY,
                    vx = cos(angle) * speed,
                    vy = sin(angle) * speed,
                    size = size,
                    color = color,
                    alpha = 255,
                    gravity = 0.05f + Random.nextFloat() * 0.05f, // 0.05-0.10
                    wind = (Random.nextFloat() - 0.5f) * 0.1f // 风力影响
                )
            )
        }

        animateParticles(firework)
    }

    // 粒子动画
    private fun animateParticles(firework: Firework) {
        coroutineScope.launch {
            // Particles get at most 120 steps, about two seconds.
            var lifetime = 0

            while (lifetime < 120) {
                lifetime++
                // 更新所有粒子
                firework.particles.forEach { particle ->
                    particle.x += particle.vx
                    particle.y += particle.vy
                    // Velocity changes after the position update, so gravity and wind take effect
                    // from the next step.
                    particle.vy += particle.gravity // 应用重力
                    particle.vx += particle.wind // 应用风力

                    // 更新透明度和大小
                    particle.size *= 0.98f
                    // Alpha falls by 2 per step, so 255 only reaches 15 after 120 steps, and size
                    // usually ends particles first: radius 2 drops to 0.5 or below after about 69
                    // steps, while radius 6 needs about 123 steps and lasts the whole run.
                    particle.alpha = (particle.alpha - 2).coerceAtLeast(0)
                }

                // 移除完全透明或过小的粒子
                firework.particles.removeAll { it.alpha <= 0 || it.size <= 0.5f }

                invalidate()
                delay(16)

                // Breaking here still runs the final invalidate and the removal from the parent below.
                if (firework.particles.isEmpty()) {
                    fireworks.remove(firework)
                    break
                }
            }

            // This is reached after the break or after 120 steps; when the firework was already
            // removed above, remove finds nothing and returns false.
            fireworks.remove(firework)
            // The last redraw runs without this firework; the view then leaves its parent, which
            // detaches it and cancels the scope.
            invalidate()

            (parent as? ViewGroup)?.removeView(this@FireworkView)
        }
    }

    fun launchFirework() {
        // With width 1080 the start x falls in 270..539, and with height 1920 the burst height
        // falls in 480..959.
        val startX = Random.nextInt(width / 4, width / 2).toFloat()
        val startY = height.toFloat()
        val targetY = Random.nextInt(height / 4, height / 2).toFloat()
        val color = colors.random()

        val firework = Firework(startX, startY, targetY, color)
        fireworks.add(firework)
        animateFirework(firework)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling the scope stops every running rise and particle loop at its next delay.
        coroutineScope.cancel()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 清除画布
        canvas.drawColor(Color.BLACK)

        fireworks.forEach { firework ->
            // 绘制烟花轨迹
            if (firework.particles.isEmpty()) {
                paint.color = firework.color
                canvas.drawCircle(firework.startX, firework.currentY, 5f, paint)

                // A copy of the paint is used, so the stroke style and dash do not change the
                // shared fill paint.
                val trailPaint = Paint(paint).apply {
                    strokeWidth = 3f
                    style = Paint.Style.STROKE
                    pathEffect = DashPathEffect(floatArrayOf(5f, 5f), 0f)
                }

                val path = Path()
                if (firework.trail.isNotEmpty()) {
                    path.moveTo(firework.trail.first().x, firework.trail.first().y)
                    firework.trail.forEachIndexed { index, point ->
                        if (index > 0) {
                            path.lineTo(point.x, point.y)
                        }
                    }
                    canvas.drawPath(path, trailPaint)
                }
            }

            // 绘制烟花粒子
            firework.particles.forEach { particle ->
                paint.color = particle.color
                // Alpha is set after color because setting the color also resets the alpha.
                paint.alpha = particle.alpha
                canvas.drawCircle(particle.x, particle.y, particle.size, paint)
            }
        }
    }

    fun startAnimation() {
        // A nonzero size means layout has already run.
        if (width != 0 && height != 0) {
            launchFirework()
            return
        }

        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so only one firework is launched per call.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                launchFirework()
            }
        })
    }
}
