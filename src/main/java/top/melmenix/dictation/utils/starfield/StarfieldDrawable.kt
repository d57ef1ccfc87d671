/*
 * Animates a night-sky background: a vertical gradient fill, a fixed set of twinkling stars and at
 * most three meteors, each drawn as a head point with a tapering tail. onBoundsChange rebuilds the
 * gradient and the star list for the new size and clears the meteors, so nothing appears until the
 * drawable has been given bounds. start posts a main-thread runnable that calls update,
 * invalidates and reposts itself every 16 ms until stop clears the running flag and removes the
 * callback. update and draw share the star list, meteor list and frame counter, and the main
 * looper runs both.
 */
package top.melmenix.dictation.utils.starfield

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import kotlin.random.Random

class StarfieldDrawable : Drawable() {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val starPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }
    private val meteorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val stars = mutableListOf<Star>()
    private val meteors = mutableListOf<Meteor>()

    private var starCount = 140
    private val maxMeteors = 3
    private val spawnInterval = 320
    private var frameCounter = 0

    /**
     * Bound to the main looper, so every frame's update runs on the same thread as draw and the
     * shared lists are never touched from two threads.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private val frameRunnable = object : Runnable {
        override fun run() {
            // Checked first, so a stopped animation neither updates nor reschedules itself.
            if (!running) return
            update()
            invalidateSelf()
            handler.postDelayed(this, 16L) // ~60fps
        }
    }

    private var backgroundGradient: LinearGradient? = null

    override fun draw(canvas: Canvas) {
        val bounds = bounds
        // Bounds stay empty until the first onBoundsChange, so nothing is drawn before then.
        if (bounds.isEmpty) return

        canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), backgroundPaint)

        // 绘制星星
        drawStars(canvas)

        // 绘制流星
        drawMeteors(canvas)
    }

    private fun drawStars(canvas: Canvas) {
        stars.forEach { star ->
            val twinkle = star.getCurrentBrightness()
            // A brightness of 0.5 gives an alpha of 127.
            val alpha = (twinkle * 255).toInt()

            starPaint.color = Color.argb(alpha, 255, 255, 255)
            canvas.drawCircle(star.x, star.y, star.size, starPaint)

            // 添加微光效果
            if (twinkle > 0.8f) {
                starPaint.color = Color.argb((alpha * 0.3f).toInt(), 255, 255, 255)
                canvas.drawCircle(star.x, star.y, star.size * 2f, starPaint)
            }
        }
    }

    private fun drawMeteors(canvas: Canvas) {
        meteors.forEach { meteor ->
            val trail = meteor.getTrailPoints()
            // A meteor with an empty trail draws neither its head nor its tail.
            if (trail.isEmpty()) return@forEach

            // 绘制流星头部（明亮）
            meteorPaint.strokeWidth = meteor.thickness
            meteorPaint.color = Color.argb((meteor.brightness * 255).toInt(), 255, 255, 255)
            canvas.drawPoint(meteor.x, meteor.y, meteorPaint)

            // 绘制流星尾巴
            for (i in 0 until trail.size - 1) {
                val current = trail[i]
                val next = trail[i + 1]

                val alpha = (current.alpha * 255).toInt()
                meteorPaint.color = Color.argb(alpha, 255, 255, 200)
                // Width shrinks linearly along the trail: with thickness 4 and 10 points, segment
                // 0 is 3.2 wide and segment 8 is 4*0.8*(1-8/10) = 0.64.
                meteorPaint.strokeWidth = meteor.thickness * 0.8f * (1f - i.toFloat() / trail.size)

                canvas.drawLine(
                    current.x, current.y,
                    next.x, next.y,
                    meteorPaint
                )
            }
        }
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()

        // Runs from y 0 to the bounds height, and CLAMP repeats the edge colours outside that
        // range.
        backgroundGradient = LinearGradient(
            0f, 0f, 0f, h,
            intArrayOf(
                Color.rgb(10, 15, 35),
                Color.rgb(5, 5, 15)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        backgroundPaint.shader = backgroundGradient

        // 初始化星星
        stars.clear()
        // Stars are regenerated on every bounds change so their positions fit the new width and
        // height, and earlier twinkle state is discarded.
        repeat(starCount) {
            stars.add(Star.createRandom(w, h))
        }

        meteors.clear()
        frameCounter = 0
    }

    private fun update() {
        // 更新星星
        stars.forEach { it.updateTwinkle() }

        // 更新流星
        val w = bounds.width().toFloat()
        val h = bounds.height().toFloat()

        // Each meteor advances once per frame here, and any that are no longer active are dropped
        // in the same pass.
        meteors.removeAll { meteor ->
            meteor.update()
            !meteor.isActive
        }

        // 生成新流星
        frameCounter++
        if (frameCounter >= spawnInterval && meteors.size < maxMeteors) {
            // 25%概率生成新流星
            if (Random.nextFloat() < 0.25f) {
                val meteor = Meteor(w, h)
                meteor.initialize()
                meteors.add(meteor)
            }
            frameCounter = 0
        }
    }

    fun start() {
        // Returns early so that a second start cannot queue a second runnable, which would double
        // the update rate.
        if (running) return
        running = true
        handler.post(frameRunnable)
    }

    fun stop() {
        if (!running) return
        running = false
        handler.removeCallbacks(frameRunnable)
    }

    override fun setAlpha(alpha: Int) {}

    override fun setColorFilter(colorFilter: ColorFilter?) {}

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
