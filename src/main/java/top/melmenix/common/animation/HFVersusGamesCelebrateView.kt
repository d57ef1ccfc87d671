/*
 * Plays a one-shot confetti burst over the view. On the first layout with a nonzero size,
 * onSizeChanged builds 180 particles: 100 fall from a band above the top edge, and 40 are sprayed
 * inward and upward from beyond each side edge. It then starts a Choreographer frame loop. Each
 * frame, frameCallback converts the frame interval to seconds, step moves every particle under
 * mass-scaled gravity, upward drag and random sideways wind, and invalidate makes onDraw paint
 * each one as a rotated colored shape. step also delays and briefly slows particles by type, using
 * the shared localTime and slowdownStartTimestamps, and once no moving particle is above height +
 * 30 it stops the loop and hides the view.
 */
package top.melmenix.common.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.Log
import android.util.SizeF
import android.view.Choreographer
import android.view.View
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * 对战庆祝的彩屑粒子动画视图：顶部粒子下落，两侧粒子喷射，全部飞出屏幕后自动隐藏。
 */
class HFVersusGamesCelebrateView @JvmOverloads constructor(context: Context) : View(context) {
    /**
     * Filled once by initializeParticles and never removed, so step and onDraw walk every particle
     * on every frame, including those already off screen.
     */
    private val particles = mutableListOf<Particle>()
    private var isAnimating = false
    private val choreographer = Choreographer.getInstance()
    /**
     * Zero means no frame has been seen yet; doFrame uses that to substitute a tiny first
     * interval.
     */
    private var previousFrameTimeNanos: Long = 0

    // 掉落粒子的重力系数--->下落速度
    private val topParticleGravityFactor = 1.8f
    private val sideParticleGravityFactor = 1f

    init {
        isClickable = false
    }

    /**
     * Draws one particle centred on the canvas origin, which onDraw has already translated and
     * rotated to the particle; size.width serves as the radius for the circle, triangle and
     * pentagon.
     */
    private fun drawShape(canvas: Canvas, shape: ParticleShape, size: SizeF, paint: Paint) {
        when (shape) {
            ParticleShape.CIRCLE -> {
                canvas.drawCircle(0f, 0f, size.width, paint)
            }

            // Capsule made of two circles of radius width/2, centred at y 0 and y height−width,
            // joined by a rectangle between them.
            ParticleShape.RECTANGLE -> {
                val radius = size.width / 2
                canvas.drawCircle(0f, 0f, radius, paint)
                canvas.drawCircle(0f, size.height - size.width, radius, paint)
                canvas.drawRect(0f, radius, size.width, size.height - radius, paint)
            }

            // Equilateral triangle on a circle of radius w, with vertices (0, −w), (0.866w, 0.5w)
            // and (−0.866w, 0.5w), since sin 60° ≈ 0.866 and cos 60° = 0.5.
            ParticleShape.TRIANGLE -> {
                val path = Path()
                path.moveTo(0f, -size.width)
                path.lineTo(size.width * sin((Math.PI / 3).toFloat()), size.width * cos((Math.PI / 3).toFloat()))
                path.lineTo(-size.width * sin((Math.PI / 3).toFloat()), size.width * cos((Math.PI / 3).toFloat()))
                path.close()

                canvas.drawPath(path, paint)
            }

            // Regular pentagon on a circle of radius width, with the first vertex straight up at
            // −90° and each later vertex 72° further on.
            ParticleShape.PENTAGON -> {
                val path = Path()
                val angle = ((2 * Math.PI) / 5).toFloat()
                for (i in 0 until 5) {
                    val x = size.width * cos(i * angle - (Math.PI / 2).toFloat())
                    val y = size.width * sin(i * angle - (Math.PI / 2).toFloat())
                    if (i == 0) {
                        path.moveTo(x, y)
                    } else {
                        path.lineTo(x, y)
                    }
                }
                path.close()
                canvas.drawPath(path, paint)
            }
        }
    }

    /**
     * Shared by every particle; onDraw sets its color before drawing each shape.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }


    private fun generateFilledCircleBitmap(diameter: Float, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(diameter.toInt(), diameter.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.FILL
        }
        val radius = diameter / 2
        canvas.drawCircle(radius, radius, radius, paint)
        return bitmap
    }

    /**
     * Vertical strip with rounded ends: for width 2 and height 6, the ovals cover y 0–2 and 4–6
     * and the rectangle fills y 1–5.
     */
    private fun generateStripBitmap(width: Float, height: Float, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
            style = Paint.Style.FILL
        }

        val radius = width / 2
        canvas.drawOval(RectF(0f, 0f, width, width), paint)
        canvas.drawOval(RectF(0f, height - width, width, height), paint)
        canvas.drawRect(0f, radius, width, height - radius, paint)
        return bitmap
    }

    /**
     * Reads width and height, so it must run after layout; onSizeChanged calls it only when both
     * are above zero.
     */
    private fun initializeParticles() {
        val particleColors = listOf(
            Color.parseColor("#FE4B6E"),
            Color.parseColor("#FFA400"),
            Color.parseColor("#FF6F6F"),
            Color.parseColor("#46E5FE"),
            Color.parseColor("#B280BA"),
            Color.parseColor("#59FF4C"),
            Color.parseColor("#57C369"),
            Color.parseColor("#C79AFE"),
            Color.parseColor("#358AE3"),
            Color.parseColor("#C8FF9D"),
            Color.parseColor("#59FF4C"),
            Color.parseColor("#FF7F3F"),
            Color.parseColor("#29B5FF")
        )
        val baseSizeCircle = PointF(8f, 8f)
        val baseSizeStrip = PointF(2f, 6f)
        val particleBitmapPairs: MutableList<Pair<Bitmap, PointF>> = mutableListOf()
        // Builds 26 pairs from the 13 colors: indices 0–12 are circles and 13–25 are strips, and i
        // % pairCount cycles through them in that order.
        for (i in 0..1) {
            for (color in particleColors) {
                if (i == 0) {
                    particleBitmapPairs.add(Pair(generateFilledCircleBitmap(baseSizeCircle.x, color), baseSizeCircle))
                } else {
                    particleBitmapPairs.add(Pair(generateStripBitmap(baseSizeStrip.x, baseSizeStrip.y, color), baseSizeStrip))
                }
            }
        }
        val pairCount = particleBitmapPairs.size

        // 1. 顶部仪式花瓣 (下落)
        val topParticleCount = 100
        val spawnAreaX = 0 until width
        // The bounds use endInclusive, one below the until limit, and nextInt also excludes its
        // bound, so with height 1000 Y runs from −500 to −2 and X from 0 to width−2; nextInt
        // throws unless width ≥ 2 and height ≥ 4.
        val spawnAreaY = -(height / 2) until 0
        val mass1Range = 70f..175f
        val velocityYRange1 = 8f..12f
        val angularVelocityRange1 = 2f ..8f
        val sizeScaleRange1 = 0.8f..1.6f
        for (i in 0 until topParticleCount) {
            val element = particleBitmapPairs[i % pairCount]
            val bitmap = element.first
            val baseSize = element.second
            val scale = randomInRange(sizeScaleRange1)
            val size = PointF(baseSize.x * scale, baseSize.y * scale)
            // Each particle is a square twice the scaled base width: a circle at scale 1.2 becomes
            // 19.2×19.2, and a strip becomes 4.8×4.8.
            val newSize = SizeF(size.x * 2, size.x * 2)
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newSize.width.toInt(), newSize.height.toInt(), true)
            val particle = Particle(
                bitmap = scaledBitmap,
                size = newSize,
                position = PointF(
                    (Random.nextInt(spawnAreaX.endInclusive - spawnAreaX.start) + spawnAreaX.start).toFloat(),
                    (Random.nextInt(spawnAreaY.endInclusive - spawnAreaY.start) + spawnAreaY.start).toFloat()
                ),
                mass = randomInRange(mass1Range),
                velocity = Vector(
                    x = 0f,
                    y = randomInRange(velocityYRange1)
                ),
                angularVelocity = Random.nextFloat() * 8f + 1f,
                type = 0,
                color = particleColors.random(),
                shape = ParticleShape.entries.toTypedArray().random()
            )
            particles.add(particle)
        }

        // 2. 侧边仪式花瓣 (喷射)
        val sideParticleCount = 40
        // Radius of the disc each side emitter scatters particles in; the disc's centre also sits
        // this far outside the left or right edge.
        val totalStartRadius = 120f
        val mass2Range = 110f..130f
        val startY = height * 9 / 10f

        val depth = (height * 9 / 10f) - 0  // Y轴方向的距离
        // 计算 X 轴方向的距离
        val halfWidth = (width * 0.8f)
        // With height 1000 and width 500, atan(900 / 400) ≈ 1.153 rad, so centerAngle ≈ 2.724 rad,
        // and launch angles vary by ±0.2 rad around it.
        val slope = Math.atan((depth / halfWidth).toDouble()).toFloat()
        val centerAngle = (Math.PI / 2).toFloat() + slope  // 发射方向的中心角度
        val centerAngleRange = (centerAngle - 0.2f) .. (centerAngle + 0.2f)

        val sizeScaleRange2 = 0.8f..1.6f
        // Launch speed scales with view height: height 896 gives 3400 px/s, multiplied by a random
        // 0.8–1.6.
        val startVelMultiplier = height * 3400f / 896f

        for (side in 0 until 2) {
            val direction = if (side == 0) 1f else -1f
            val originX = if (side == 0) -totalStartRadius else width + totalStartRadius
            for (i in 0 until sideParticleCount) {
                val angle = randomInRange(0f .. (2f * Math.PI).toFloat())
                val r = randomInRange(0f..totalStartRadius)

                // 将极坐标 (角度, 半径) 转换为笛卡尔坐标 (x, y)
                val x = originX + r * cos(angle)
                val y = startY + r * sin(angle)
                // 位置在一个以通用源点为中心的圆形发射器内
                val startVel = (Random.nextFloat() * (sizeScaleRange2.endInclusive - sizeScaleRange2.start) + sizeScaleRange2.start) * startVelMultiplier
                val randomDeviation = Random.nextFloat()
                val randomAngle = randomInRange(centerAngleRange)
                val angleRad = randomAngle.toDouble()
                // Angles between π/2 and π have a positive sine and a negative cosine, so
                // particles move inward and upward; at 2.724 rad the speed splits into about 0.41
                // sideways and −0.91 vertical, and direction mirrors x for the right side.
                val velocity = Vector(
                    x = direction * startVel * sin(angleRad).toFloat(),
                    y = startVel * cos(angleRad).toFloat()
                )
                val element = particleBitmapPairs[i % pairCount]
                val bitmap = element.first
                val baseSize = element.second

                // --- 随机化大小 ---
                val scale = randomInRange(sizeScaleRange1)
                val size = PointF(baseSize.x * scale, baseSize.y * scale)
                val newSize = SizeF(size.x * 2, size.x * 2)
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newSize.width.toInt(), newSize.height.toInt(), true)

                val particle = Particle(
                    bitmap = scaledBitmap,
                    size = newSize,
                    position = PointF(x, y),
                    mass = randomInRange(mass2Range),
                    velocity = velocity,
                    angularVelocity = randomInRange(angularVelocityRange1),
                    type = i % 3,
                    color = particleColors.random(),
                    shape = ParticleShape.entries.toTypedArray().random()
                )
                particles.add(particle)
            }
        }
    }

    // 一个辅助函数，用于在范围内获取随机浮点数
    private fun randomInRange(range: ClosedFloatingPointRange<Float>): Float {
        // nextFloat returns a value in [0, 1), so the result can equal start but never
        // endInclusive.
        return range.start + (range.endInclusive - range.start) * Random.nextFloat()
    }

    private val frameCallback = object : Choreographer.FrameCallback {
        override fun doFrame(currentTimeNanos: Long) {
            // The first frame therefore advances by 1000 ns instead of by the whole clock value.
            if (previousFrameTimeNanos == 0L) {
                // 为第一帧设置一个安全的初始值，而不是0
                previousFrameTimeNanos = currentTimeNanos - 1000
            }
            Log.d("visionText", "currentTimeNanos  $currentTimeNanos previousFrameTimeNanos $previousFrameTimeNanos isAnimating ${isAnimating} ")
            val deltaTimeSeconds = (currentTimeNanos - previousFrameTimeNanos) / 1_000_000_000f
            // step runs before the repost check because it can end the animation and clear
            // isAnimating.
            step(deltaTimeSeconds)
            previousFrameTimeNanos = currentTimeNanos
            invalidate()

            if (isAnimating) {
                // Each posted callback runs once, so reposting is what keeps the loop going.
                choreographer.postFrameCallback(this)
            }
        }
    }

    /** 用于存储每个粒子类型的“减速开始”时间戳，null表示尚未开始 */
    private var slowdownStartTimestamps: Array<Float?> = arrayOfNulls(3)

    private var localTime = 0f
    private fun step(dt: Float) {
        // =======================================================
        // 1. 延迟/时间扭曲逻辑 (在循环外执行一次)
        // =======================================================
        Log.d("visionText", "step dt=$dt, localTime=$localTime")
        slowdownStartTimestamps[0] = 0.33f
        // 定义一个用于判断屏幕外粒子的阈值
        val offScreenThreshold = height + 30f

        // 常量
        val delayArr = listOf(0.0f, 0.01f, 0.08f) // delays in seconds.

        // 为当前帧计算每个粒子类型的 dt 和 速度缩放因子
        val perTypeStepData = (0..2).map { i ->
            val delayResolved = delayArr[i]
            // Each type yields a pair of (dt to use, drag multiplier). Before its delay a type
            // gets dt 0 and its particles are skipped; outside the 0.7 s window after its slowdown
            // start it runs at full speed.
            if (localTime - delayResolved < 0f) {
                Pair(0f, 1f) // in delay, no movement
            } else {
                val slowdownStartTimestamp = slowdownStartTimestamps[i]
                if (slowdownStartTimestamp != null ) {
                    if (localTime - delayResolved < slowdownStartTimestamp || localTime - delayResolved > slowdownStartTimestamp + 0.7f) {
                        Pair(dt, 1f)
                    } else {
                        val delta = localTime - delayResolved - slowdownStartTimestamp
                        var easeFactor = if (delta < 0.05f) {
                            // ease in
                            delta / 0.05f
                        } else if (delta < 0.5f) {
                            1f
                        } else {
                            // ease out
                            1 - ((delta - 0.5f) / 0.2f)
                        }
                        // Squaring softens the ease-in and ease-out ramps. For example, delta
                        // 0.025 s gives 0.5, squared 0.25, so dt becomes 0.95·dt and the drag
                        // multiplier 0.98425; in the flat middle they are 0.8·dt and 0.937.
                        easeFactor *= easeFactor
                        Pair(dt * (easeFactor * 0.8f + (1.0f - easeFactor)), easeFactor * 0.937f + (1.0f - easeFactor))
                    }
                } else {
                    Pair(dt, 1f)
                }
            }
        }
        // Advanced only after the table is built, so the window tests above use the time at the
        // start of this frame.
        localTime += dt

        // 为恒定重力创建基础加速度
        val acceleration = Vector(0f, 9.3f)
        // 为风效应创建随机力
        val forceXValues = (0..19).map { (randomInRange(-16f ..16f) * 60f) }

        // 检查掉落粒子是否还在屏幕内
        var onScreen = false


        // 标记每种类型的粒子是否已触地
        val typeHasLanded = booleanArrayOf(false, false, false)
        var simulationIndex = 0

        for (particle in particles) {
            val (particleDt, speedModFactor) = perTypeStepData[particle.type]

            // 粒子在延迟期间，跳过其更新
            if (particleDt == 0f) {
                continue
            }

            particle.localTime += particleDt

            // --- 更新位置 ---
            particle.position.x += particle.velocity.x * particleDt
            particle.position.y += particle.velocity.y * particleDt

            // 更新旋转
            particle.rotationAngle += particle.angularVelocity * particleDt

            // --- 更新速度 (加速度) ---
            val forceX = acceleration.x * particle.mass * particleDt
            val forceY = acceleration.y * particle.mass * particleDt

            // 应用力
            particle.velocity.x += forceX
            particle.velocity.y += forceY

            // 如果粒子向上飞，则模拟空气阻力
            if (particle.velocity.y < 0) {
                particle.velocity.x *= 0.93f * speedModFactor
                particle.velocity.y *= 0.93f * speedModFactor
            } else {
                // 粒子向下飞时，应用风效应
                particle.velocity.x += forceXValues[simulationIndex % forceXValues.size] * particleDt

                // 标记此类型的粒子已开始下落状态（“着陆”）
                typeHasLanded[particle.type] = true
            }

            // Counts only particles that were not skipped, so delayed particles shift which wind
            // value the others receive.
            simulationIndex++

            // 检查掉落粒子是否已飞出屏幕
            if (particle.position.y < offScreenThreshold) {
                onScreen = true
            }
        }

        // =======================================================
        // 3. 更新减速时间戳状态
        // =======================================================
        for (i in 0..2) {
            if (typeHasLanded[i]) {
                if (slowdownStartTimestamps[i] == null) {
                    // Set once per type, in that type's delayed time, using a localTime already
                    // advanced for this frame.
                    slowdownStartTimestamps[i] = Math.max(0f, localTime - delayArr[i])
                }
            }
        }

        // =======================================================
        // 4. 检查动画是否完成（所有掉落粒子都已飞出屏幕）
        // =======================================================
        if (!onScreen) { // 如果没有粒子处于屏幕上，我们就停止。
            stopAnimation()
            visibility = GONE
        }
    }

    private fun startAnimation() {
        Log.d("visionText", "startAnimation particles.size ${particles.size}")
        // Must be set before the first frame so that doFrame keeps reposting itself.
        isAnimating = true
        choreographer.postFrameCallback(frameCallback)
    }

    private fun stopAnimation() {
        Log.d("visionText", "stopAnimation particles.size ${particles.size}")
        isAnimating = false
        // Removes any pending callback; when called from inside doFrame, the cleared isAnimating
        // is what stops the repost.
        choreographer.removeFrameCallback(frameCallback)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        for (particle in particles) {
            paint.color = particle.color
            // save and restore bracket each particle so its translate and rotate do not carry over
            // to the next one.
            canvas.save()
            canvas.translate(particle.position.x, particle.position.y)
            canvas.rotate(particle.rotationAngle)
            drawShape(canvas, particle.shape, particle.size, paint)
            canvas.restore()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        Log.d("visionText", "onSizeChanged w $w h $h oldw $oldw oldh $oldh particles.isEmpty() ${particles.isEmpty()} isAnimating $isAnimating")
        // 视图大小已确定，可以初始化粒子和启动动画
        if (particles.isEmpty() && w > 0 && h > 0) {
            this.localTime = 0f
            initializeParticles()
            startAnimation()
        }
    }

}
