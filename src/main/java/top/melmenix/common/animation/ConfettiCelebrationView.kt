/*
 * Draws a confetti celebration on a custom View: pieces fly from the lower left and right corners
 * toward a point above the centre, then fall, while waves of further pieces drop from above the
 * top edge. Every piece lives in one shared list that onDraw paints each frame. Coroutines on the
 * main thread move the pieces and call invalidate, and each piece removes itself from the list
 * when its fall ends. startAnimation waits for layout, because the spawn positions depend on width
 * and height.
 */
package top.melmenix.common.animation

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateInterpolator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.random.Random

class ConfettiCelebrationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 彩带颜色
    private val colors = intArrayOf(
        Color.rgb(255, 69, 0),    // 亮橙色
        Color.rgb(70, 130, 180),  // 钢蓝色
        Color.rgb(34, 139, 34),   // 森林绿
        Color.rgb(148, 0, 211),   // 紫色
        Color.rgb(255, 215, 0),   // 金色
        Color.rgb(255, 105, 97),  // 珊瑚红
        Color.rgb(0, 191, 255)    // 天蓝色
    )

    /**
     * One Paint is reused for every piece, so onDraw resets its colour and alpha for each piece.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    // 彩带粒子系统
    internal val confettiParticles = mutableListOf<ConfettiParticle>()
    /**
     * Stops startCelebration from starting a second run; it is reset only by the falling-wave
     * coroutine or by onDetachedFromWindow.
     */
    private var isAnimating = false

    // 协程作用域，其协程会在 View 分离时取消
    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    // 彩带粒子数据类
    data class ConfettiParticle(
        var x: Float,
        var y: Float,
        val size: Float,
        var rotation: Float,
        val color: Int,
        val isFromSide: Boolean,
        val isLeft: Boolean,
        var alpha: Int = 255
    )


    /**
     * Each piece is drawn as a rectangle size wide and three times size tall, centred on (x, y);
     * for size 10 that is -5..5 by -15..15 before rotation.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 绘制彩带
        confettiParticles.forEach { particle ->
            paint.color = particle.color
            // Must follow the colour assignment, because setting the colour also sets alpha to the
            // colour's own value of 255.
            paint.alpha = particle.alpha
            // save/restore keeps each piece's translate and rotate from adding onto the next
            // piece's.
            canvas.save()
            canvas.translate(particle.x, particle.y)
            canvas.rotate(particle.rotation)
            canvas.drawRect(
                -particle.size / 2, -particle.size * 3 / 2,
                particle.size / 2, particle.size * 3 / 2,
                paint
            )
            canvas.restore()
        }

    }

    // 创建从底部两侧出发的彩带
    private fun createSideConfetti(isLeft: Boolean): ConfettiParticle {
        // For width 1080, left pieces start at x -50..269 and right pieces at 810..1129.
        val startX = if (isLeft) {
            Random.nextInt(-50, width / 4).toFloat()  // 左侧从屏幕外开始
        } else {
            Random.nextInt(width * 3 / 4, width + 50).toFloat()  // 右侧从屏幕外开始
        }

        // y lies in the bottom quarter, for example 1440..1919 for height 1920, and size is 4..16.
        return ConfettiParticle(
            x = startX,
            y = Random.nextInt(height * 3 / 4, height).toFloat(),
            size = 4f + Random.nextFloat() * 12f,
            rotation = Random.nextFloat() * 360f,
            color = colors.random(),
            isFromSide = true,  // 标记为从侧边出发
            isLeft = isLeft    // 标记是左侧还是右侧
        )
    }


    // 从底部两侧发射彩带
    private fun launchSideConfetti() {
        // Left pieces are emitted first, then right pieces, 50 ms apart, so emission lasts about 4
        // seconds. animateSideConfetti only launches a coroutine and returns, so the loop never
        // waits for a flight.
        coroutineScope.launch {
            // 左侧发射
            repeat(40) {
                val particle = createSideConfetti(true)
                confettiParticles.add(particle)
                animateSideConfetti(particle)
                delay(50)
            }
            // 右侧发射
            repeat(40) {
                val particle = createSideConfetti(false)
                confettiParticles.add(particle)
                animateSideConfetti(particle)
                delay(50)
            }
        }
    }

   private fun animateSideConfetti(particle: ConfettiParticle) {
        coroutineScope.launch {
            // Flight lasts 800..1199 ms and aims within ±50 px of (width/2, height/4).
            val duration = (800L + Random.nextLong(400))
            val startTime = System.currentTimeMillis()

            // 目标位置计算
            val centerX = width / 2f  // 屏幕中心
            val targetX = centerX + (Random.nextFloat() - 0.5f) * 100f
            val targetY = height / 4f + (Random.nextFloat() - 0.5f) * 100f  // 目标在屏幕中心偏上位置

            val interpolator = AccelerateInterpolator(1.5f)  // 使用加速插值器

            while (System.currentTimeMillis() - startTime < duration) {
                val elapsedTime = System.currentTimeMillis() - startTime
                val progress = elapsedTime.toFloat() / duration
                // AccelerateInterpolator(1.5f) returns progress cubed, so at half the duration t
                // is 0.125.
                val t = interpolator.getInterpolation(progress)

                // 直接向目标位置移动
                particle.x = if (particle.isLeft) {
                    lerp(particle.x, targetX, t)  // 左侧 -> 目标
                } else {
                    lerp(particle.x, targetX, t)  // 右侧 -> 目标
                }

                // The lerp starts from the position already reached, not the spawn point, so each
                // frame closes fraction t of the remaining gap and the piece eases onto the
                // target.
                particle.y = lerp(particle.y, targetY, t)  // 向上移动到目标Y位置

                // 更新旋转
                particle.rotation += 3f

                // 重绘
                invalidate()
                // About 60 updates per second; because the scope uses Dispatchers.Main, invalidate
                // runs on the UI thread.
                delay(16)
            }

            // The same object, still in the list, continues into the fall from where its flight
            // stopped.
            startFallingAnimation(particle)
        }
    }

    // 线性插值函数
    private fun lerp(start: Float, end: Float, progress: Float): Float {
        return start + (end - start) * progress
    }

    // 创建自然掉落的彩带
    private fun createFallingConfetti(): ConfettiParticle {
        // Spawns 50 px above the top edge with x in 50..width-51 and size 6..16.
        return ConfettiParticle(
            x = Random.nextInt(50, width - 50).toFloat(),
            y = -50f,
            size = 6f + Random.nextFloat() * 10f,
            rotation = Random.nextFloat() * 360f,
            color = colors.random(),
            isFromSide = false,
            isLeft = false
        )
    }

    // 开始彩带掉落
    private fun startFallingConfetti() {
        // Runs alongside the side launch: 20 waves 300 ms apart, with 10 to 15 pieces each, so 200
        // to 300 pieces in total.
        coroutineScope.launch {
            repeat(20) {
                // 每波彩带数量
                val confettiPerWave = 10 + Random.nextInt(6) // 10到15个
                repeat(confettiPerWave) {
                    val particle = createFallingConfetti()
                    confettiParticles.add(particle)
                    startFallingAnimation(particle)
                }
                delay(300)
            }
            // 动画结束后等待一段时间再重置状态
            delay(3000)
            // Apart from detach, only this path clears the guard: 20 waves at 300 ms plus 3 s of
            // waiting keeps new runs blocked for about 9 seconds.
            isAnimating = false
        }
    }

    // 彩带掉落动画
    private fun startFallingAnimation(particle: ConfettiParticle) {
        coroutineScope.launch {
            // Speed starts at 2..5 px per frame and grows by 0.1..0.2 each frame; wind drifts x by
            // -0.15..0.15 px per frame.
            var velocity = 2f + Random.nextFloat() * 3f
            var acceleration = 0.1f + Random.nextFloat() * 0.1f  // 添加加速度
            val wind = (Random.nextFloat() - 0.5f) * 0.3f

            // The fall ends when the piece is 100 px below the bottom or fully faded, whichever
            // comes first.
            while (particle.y < height + 100) {
                // 更新速度
                velocity += acceleration

                // 更新位置
                particle.x += wind
                particle.y += velocity
                // Left-side pieces spin the opposite way; top-spawned pieces have isLeft false and
                // spin +2 degrees per frame.
                particle.rotation += if (particle.isLeft) -2f else 2f

                // 缓慢淡出效果
                particle.alpha = max(0, particle.alpha - 1)

                // 重绘
                invalidate()

                delay(16)

                // Alpha drops by 1 per frame, so a piece starting at 255 lasts at most 255 frames,
                // roughly 4 seconds.
                if (particle.alpha <= 0) break  // 当完全透明时停止动画
            }
            // 移除已完成的彩带
            confettiParticles.remove(particle)
        }
    }

    // 开始庆祝动画
    fun startCelebration() {
        // Calls made while a run is active are ignored rather than queued.
        if (isAnimating) return

        isAnimating = true
        confettiParticles.clear()
        // 直接启动彩带动画
        launchSideConfetti()
        startFallingConfetti()
    }

    /**
     * width or height is 0 before layout. The listener defers the start until the first global
     * layout.
     */
    fun startAnimation() {
        // 检查View是否已经初始化
        if (width == 0 || height == 0) {
            // 如果View还没初始化，等待它初始化
            viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener is removed first, so later layout passes do not start the
                    // celebration again.
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    startCelebration()
                }
            })
        } else {
            // View已初始化，直接启动动画
            startCelebration()
        }
    }


    // 确保在 View 分离时清理所有资源
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren leaves the scope's SupervisorJob active, so a run can be started again
        // after the view is reattached.
        coroutineScope.coroutineContext.cancelChildren()  // 取消所有协程
        isAnimating = false
        confettiParticles.clear()
    }
}
