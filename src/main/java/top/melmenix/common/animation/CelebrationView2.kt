/*
 * Draws a one-shot confetti burst: once the first layout gives the view a nonzero size, a layout
 * listener builds 180 particles, 100 falling in from above and 40 thrown upward from each lower
 * corner, and starts a per-frame redraw loop. Each onDraw measures the wall-clock step and hands
 * it to updateParticles, which moves, rotates and pulls every particle down, and stretches time
 * per particle type through calculateDtAndDamping; then it paints each particle's shape in its
 * color. The view removes itself from its parent once no moving particle is above the bottom
 * limit, and detaching recycles the bitmaps and empties the list, which ends the loop.
 */
package top.melmenix.common.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.util.Size
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random

/**
 * JvmOverloads generates the one-, two- and three-argument View constructors, so both XML
 * inflation and code can create this view.
 */
class CelebrationView2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    /**
     * Shared fill paint whose color is reset for each particle in onDraw.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    /**
     * Filled once by initParticles and emptied on detach, after which onDraw draws nothing and
     * stops scheduling frames.
     */
    private val particles = mutableListOf<Particle2>()

    /**
     * Wall-clock millis of the previous frame; 0 means no frame yet, so the first frame gets dt 0
     * and only draws.
     */
    private var lastTimestamp = 0L
    private var isInitialized = false

    /**
     * Returns the step for particles of type i plus a second time-slow factor, and updateParticles
     * uses only the step. Each type runs on its own clock, which is the view clock minus
     * lifetime[i], so a type stays frozen with step 0 until its offset passes; e.g. with offsets
     * 0, 0.01 and 0.08 and a view clock of 0.05, type 2 sits at -0.03 and gets 0.
     */
    private fun calculateDtAndDamping(i: Int, dt: Float, lifetime: FloatArray): Pair<Float, Float> {
        val supposedTime = lifetime[i]
        // The local name shadows the field: the right side reads the view clock, and the result is
        // this type's clock.
        val localTime = localTime - supposedTime
        if (localTime < 0) return (0f to 1f)
        val slowdownStart = slowdownStartTimestamps[i]
        // The window lasts 0.7 s from the stored start in this type's clock; a null start means
        // this type has no slowdown yet.
        val slowdownEnd = slowdownStart?.let { it + SLOWDOWN_DURATION }
        return if (slowdownStart == null || slowdownEnd == null || localTime < slowdownStart || localTime > slowdownEnd) {
            dt to 1f
        } else {
            val delta = localTime - slowdownStart
            // Ramp shape: linear up over the first 0.05 s, full from there to 0.5 s, then linear
            // down to 0 at 0.7 s, where the window ends.
            val animationStage = if (delta < SLOWDOWN_UP_DURATION) {
                delta / SLOWDOWN_UP_DURATION
            } else if (delta < SLOWDOWN_HOLD_DURATION) {
                1f
            } else {
                1f - (delta - SLOWDOWN_HOLD_DURATION) / SLOWDOWN_DOWN_DURATION
            }
            // Squaring eases the ramp; e.g. delta 0.025 gives stage 0.5 and damping 0.25, so the
            // step becomes dt × (0.75 + 0.8 × 0.25) = 0.95 dt, and during the hold it is 0.8 dt.
            val localDamping = animationStage * animationStage
            val timeSlowForLocalDamping = 1f * (1f - localDamping) + MAX_TIME_SLOW * localDamping
            val localDt = dt * (1f * (1f - localDamping) + MAX_DT * localDamping)
            localDt to timeSlowForLocalDamping
        }
    }

    /**
     * Paints two circles of radius width/2 at x 0, one at the top edge and one at y = height −
     * width, plus a full-width rectangle from y = width/2 to height − width/2.
     */
    private fun createBarBitmap(size: Size, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = android.graphics.Paint().apply {
            this.color = color
            isAntiAlias = true
        }
        canvas.drawCircle(0f, 0f, size.width.toFloat() / 2f, paint)
        canvas.drawCircle(0f, size.height.toFloat() - size.width.toFloat(), size.width.toFloat() / 2f, paint)
        canvas.drawRect(0f, size.width.toFloat() / 2f, size.width.toFloat(), size.height.toFloat() - size.width.toFloat() / 2f, paint)
        return bitmap
    }

    /**
     * Fills a diameter × diameter bitmap with one circle touching all four edges.
     */
    private fun createCircleBitmap(diameter: Int, color: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = android.graphics.Paint().apply {
            this.color = color
            isAntiAlias = true
        }
        canvas.drawCircle(diameter / 2f, diameter / 2f, diameter / 2f, paint)
        return bitmap
    }

    /**
     * Returns 2 × colors.size image and size pairs: first an 8 px circle for every palette color,
     * then a 2 × 6 bar for every color. With 13 colors, indices 0–12 are circles and 13–25 are
     * bars.
     */
    private fun createParticleImages() = buildList {
        val circleSize = Size(8, 8)
        val barSize = Size(2, 6)
        repeat(2) { i ->
            colors.forEach { color ->
                if (i == 0) {
                    val bitmap = createCircleBitmap(circleSize.width, color)
                    add(bitmap to circleSize)
                } else {
                    val bitmap = createBarBitmap(barSize, color)
                    add(bitmap to barSize)
                }
            }
        }
    }

    /**
     * Draws in particle-local coordinates, after onDraw has translated to the particle's position
     * and rotated. RECTANGLE fits inside the size box, while the other shapes are centred on the
     * origin and use width as their radius.
     */
    private fun drawShape(canvas: Canvas, shape: ParticleShape, size: Size, paint: Paint) {
        when (shape) {
            ParticleShape.RECTANGLE -> {
                // Capsule shape: caps of radius width/2 at top and bottom joined by a rectangle,
                // so a 5 × 15 size puts the cap centres at y 2.5 and 12.5.
                canvas.drawCircle(size.width.toFloat() / 2f, size.width.toFloat() / 2f, size.width.toFloat() / 2f, paint)
                canvas.drawCircle(size.width.toFloat() / 2f, size.height.toFloat() - size.width.toFloat() / 2f, size.width.toFloat() / 2f, paint)
                canvas.drawRect(0f, size.width.toFloat() / 2f, size.width.toFloat(), size.height.toFloat() - size.width.toFloat() / 2f, paint)
            }

            ParticleShape.CIRCLE -> {
                canvas.drawCircle(0f, 0f, size.width.toFloat(), paint)
            }

            ParticleShape.TRIANGLE -> {
                val radius = size.width.toFloat()
                val path = Path().apply {
                    moveTo(0f, -radius)
                    // Equilateral triangle inscribed in a circle of radius width, apex up, with
                    // the other two vertices at (±0.866 r, 0.5 r).
                    lineTo(radius * sin(PI.toFloat() / 3f), radius * cos(PI.toFloat() / 3f))
                    lineTo(-radius * sin(PI.toFloat() / 3f), radius * cos(PI.toFloat() / 3f))
                    close()
                }
                canvas.drawPath(path, paint)
            }

            ParticleShape.PENTAGON -> {
                val radius = size.width.toFloat()
                val numberOfSides = 5
                val angleIncrement = 2f * PI.toFloat() / numberOfSides
                val path = Path()
                for (i in 0 until numberOfSides) {
                    // Starting at −π/2 puts the first vertex straight up, since y grows downward,
                    // and each later vertex is 72° further round.
                    val angle = i * angleIncrement - PI.toFloat() / 2f
                    val x = (radius * cos(angle))
                    val y = (radius * sin(angle))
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
     * Needs the laid-out width and height, so only the layout listener calls it. Top particles
     * spread over the full width in the half-height band above the view, and side particles start
     * in two disks just past the lower corners.
     */
    private fun initParticles() {
        val particleImages = createParticleImages()
        val nParticleImages = particleImages.size

        val topXRange = 0 until width
        val topYRange = -height / 2 until 0
        val topMassRange = 80f..140f
        val topVyRange = 8f..12f
        val topAngularVelocityRange = 2f..8f
        // Scales apply to the base image size; e.g. 2.6 turns the 2 × 6 bar into 5 × 15 after
        // toInt truncation, and 0.8 turns it into 1 × 4.
        val sizeScaleRange = 0.8f..2.6f

        repeat(NUMBER_OF_TOP_PARTICLES) { i ->
            val (original, originalSize) = particleImages[i % nParticleImages]
            val sizeScale = Random.nextFloat() * (sizeScaleRange.endInclusive - sizeScaleRange.start) + sizeScaleRange.start
            val scaledSize = Size((originalSize.width * sizeScale).toInt(), (originalSize.height * sizeScale).toInt())
            val scaled = Bitmap.createScaledBitmap(original, scaledSize.width, scaledSize.height, true)
            // Screen y grows downward, so vy of 8..12 moves the particle down from the start while
            // vx spreads it by up to ±1.5.
            val particle = Particle2(
                bitmap = scaled,
                size = scaledSize,
                position = PointF(topXRange.random().toFloat(), topYRange.random().toFloat()),
                mass = Random.nextFloat() * (topMassRange.endInclusive - topMassRange.start) + topMassRange.start,
                velocity = Vector((Random.nextFloat() - 0.5f) * 3f, Random.nextFloat() * (topVyRange.endInclusive - topVyRange.start) + topVyRange.start),
                angularVelocity = Random.nextFloat() * (topAngularVelocityRange.endInclusive - topAngularVelocityRange.start) + topAngularVelocityRange.start,
                type = 0, // Top particle type
                color = colors.random(),
                shape = ParticleShape.entries.random(),
                isTopParticle = true
            )
            particles.add(particle)
        }

        // Emitters sit at 90% of the height, and speed scales with height; e.g. an 896 px tall
        // view gets a base of 2900, and the 1.4–1.6 factor turns that into 4060–4640.
        val y = height.toFloat() * 9f / 10f
        val sideSpeedRange = (1.4f..1.6f)
        val sideSpeedBase = height.toFloat() * 2900f / 896f
        // sin of the aim angle gives the horizontal part and cos the vertical part, and adding π/2
        // makes cos negative, i.e. upward. Example: width 400, height 896 gives atan(806.4 / 320)
        // ≈ 1.19, plus π/2 ≈ 2.76, so sin ≈ 0.37 and cos ≈ −0.93, about 1600 px/s inward and 4040
        // px/s up at speed 4350.
        val baseAngle = atan(y / (width * 0.8f)) + PI.toFloat() / 2f
        val angleRange = ((baseAngle - 0.2f)..(baseAngle + 0.2f))
        val circleAngleRange = 0f..(2f * Math.PI.toFloat())
        // The radius is drawn uniformly, which crowds the start points toward each disk centre.
        val circleRadiusRange = 0f..(CIRCLE_MIN_DIAMETER / 2)
        val sideMassRange = 100f..130f

        val types = listOf(0, 1, 2)
        repeat(2) { j ->
            val offset = if (j == 0) 1f else -1f
            // The left emitter has offset +1, is centred 115 px left of the view and throws right;
            // the right emitter is centred 115 px past the right edge and throws left.
            val centerX = if (j == 0) -CIRCLE_MIN_DIAMETER / 2 else width + CIRCLE_MIN_DIAMETER / 2

            repeat(NUMBER_OF_SIDE_PARTICLES) { i ->
                val angle = Random.nextFloat() * (circleAngleRange.endInclusive - circleAngleRange.start) + circleAngleRange.start
                val r = Random.nextFloat() * (circleRadiusRange.endInclusive - circleRadiusRange.start) + circleRadiusRange.start
                val x = centerX + r * cos(angle)
                val baseY = y + r * sin(angle)
                val baseV = (sideSpeedBase * (Random.nextFloat() * (sideSpeedRange.endInclusive - sideSpeedRange.start) + sideSpeedRange.start))
                val angleV = Random.nextFloat() * (angleRange.endInclusive - angleRange.start) + angleRange.start
                val vx = offset * baseV * sin(angleV)
                val vy = baseV * cos(angleV)
                val (original, originalSize) = particleImages[i % nParticleImages]
                val sizeScale = Random.nextFloat() * (sizeScaleRange.endInclusive - sizeScaleRange.start) + sizeScaleRange.start
                val scaledSize = Size((originalSize.width * sizeScale).toInt(), (originalSize.height * sizeScale).toInt())
                val scaled = Bitmap.createScaledBitmap(original, scaledSize.width, scaledSize.height, true)
                // Types cycle 0, 1, 2, giving 14, 13 and 13 of each emitter's 40 particles; the
                // type selects the clock offset and the slowdown in updateParticles.
                val type = types[i % 3]

                // Type 0 keeps the exact speed, type 1 scales it by 0.8–1.1 and type 2 by 0.9–1.2,
                // which spreads the burst.
                val velocityDifferentiation = when (type) {
                    0 -> 1f
                    1 -> 0.8f + (Random.nextFloat() * 0.3f)
                    else -> 0.9f + (Random.nextFloat() * 0.3f)
                }

                val particle = Particle2(
                    bitmap = scaled,
                    size = scaledSize,
                    position = PointF(x, baseY),
                    mass = Random.nextFloat() * (sideMassRange.endInclusive - sideMassRange.start) + sideMassRange.start,
                    velocity = Vector(velocityDifferentiation * vx, velocityDifferentiation * vy),
                    angularVelocity = Random.nextFloat() * 8f + 1f,
                    type = types[i % 3],
                    color = colors.random(), // Randomly pick a color from the palette
                    shape = ParticleShape.entries.random(),
                    isTopParticle = false // Side particle
                )
                particles.add(particle)
            }
        }

    }

    /**
     * Thirteen 0xRRGGBB values with no alpha byte.
     */
    private val colors: List<Int> = listOf(
        0xFE4B6E,
        0xFFA400,
        0xFF6F6F,
        0x46E5FE,
        0xB280BA,
        0x59FF4C,
        0x57C369,
        0xC79AFE,
        0x358AE3,
        0xC8FF9D,
        0x59FF4C,
        0xFF7F3F,
        0x29B5FF
    ).map { parseColor(it) }

    /**
     * Color.rgb sets alpha to 0xFF, whereas the raw values above have alpha 0 and would paint
     * fully transparent.
     */
    private fun parseColor(hex: Int): Int {
        val r = (hex shr 16) and 0xFF
        val g = (hex shr 8) and 0xFF
        val b = hex and 0xFF
        return Color.rgb(r, g, b)
    }

    /**
     * View-wide clock in seconds, advanced by the unscaled dt after the per-type steps are worked
     * out.
     */
    private var localTime: Float = 0f

    /**
     * For each type, the start of its slowdown window in that type's clock, or null until set.
     */
    private val slowdownStartTimestamps: Array<Float?> = arrayOf<Float?>(null, null, null)
    private val topParticleGravityFactor = 1f
    private val sideParticleGravityFactor = 1f

    private fun updateParticles(dt: Float) {

        // Type 0 is pinned to start slowing at 0.33 s on every step, so the loop below never sets
        // it; types 1 and 2 start when their first particle falls.
        slowdownStartTimestamps[0] = TOP_SLOWDOWN_DELAY

        val topLimit = height.toFloat() + 30f
        // Clock offsets by type: type 1 starts 0.01 s and type 2 0.08 s after type 0.
        val lifetime = floatArrayOf(0f, 0.01f, 0.08f)
        // Worked out against the clock before this step's advance.
        val (dt0, _) = calculateDtAndDamping(0, dt, lifetime)
        val (dt1, _) = calculateDtAndDamping(1, dt, lifetime)
        val (dt2, _) = calculateDtAndDamping(2, dt, lifetime)
        val typeDts = arrayOf(dt0, dt1, dt2)

        localTime += dt

        val gravity = Vector(0f, 9.8f)
        // Twenty horizontal forces of −960..960, redrawn every step and shared round-robin by the
        // particles that move.
        val randomForces = FloatArray(20) { (Random.nextFloat() * 32.0f - 16.0f) * 60.0f }

        var doKeepAlive = false
        val dampingEngaged = booleanArrayOf(false, false, false)
        // Counts only the particles that are moved in this step
        var forceIndex = 0
        particles.forEach { particle ->
            val particleDt = typeDts[particle.type]
            // Frozen types neither move nor count toward keep-alive or the force index.
            if (particleDt == 0f) return@forEach
            particle.localTime += particleDt
            particle.position.x += particle.velocity.x * particleDt
            particle.position.y += particle.velocity.y * particleDt
            particle.rotationAngle += particle.angularVelocity * particleDt
            val gravityFactor =
                if (particle.isTopParticle) topParticleGravityFactor else sideParticleGravityFactor
            val adjustedGravity = Vector(gravity.x * gravityFactor, gravity.y * gravityFactor)
            // The added acceleration is gravity × mass, so a mass of 100 gains 980 px/s of
            // downward speed per second.
            particle.velocity.x += adjustedGravity.x * particle.mass * particleDt
            particle.velocity.y += adjustedGravity.y * particle.mass * particleDt

            // Rising particles lose 7% of their speed once per step, whatever dt is. Falling ones
            // instead drift sideways by a random force and mark their type as having started to
            // fall.
            if (particle.velocity.y < 0f) {
                particle.velocity.x *= 0.93f
                particle.velocity.y *= 0.93f
            } else {
                val forceX = randomForces[forceIndex % 20]
                particle.velocity.x += forceX * particleDt
                dampingEngaged[particle.type] = true
            }
            forceIndex++

            if (particle.position.y < topLimit) doKeepAlive = true
        }

        // Records the first fall of types 1 and 2 as max(0, clock − offset); e.g. type 1 first
        // falling at clock 0.4 starts slowing at 0.39, so its window runs to 1.09.
        dampingEngaged.forEachIndexed { index, wasApplied ->
            if (wasApplied && slowdownStartTimestamps[index] == null) {
                slowdownStartTimestamps[index] = maxOf(0f, localTime - lifetime[index])
            }
        }

        // Once every moved particle is at least 30 px below the bottom, the view removes itself;
        // for an attached view this triggers onDetachedFromWindow.
        if (!doKeepAlive) {
            val parentView = this.parent as? ViewGroup
            parentView?.removeView(this)
        }
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Recycles each scaled particle bitmap, and clearing the list makes onDraw return early,
        // which stops the frame loop.
        particles.forEach { it.bitmap.recycle() }
        particles.clear()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (particles.isEmpty()) return

        // dt is the wall-clock time in seconds since the last frame, e.g. 16 ms gives 0.016.
        val currentTimestamp = System.currentTimeMillis()
        val dt: Float = if (lastTimestamp == 0L) {
            0f
        } else {
            (currentTimestamp - lastTimestamp) / 1000f
        }
        lastTimestamp = currentTimestamp

        // Skipped on the first frame and whenever two frames land on the same millisecond.
        if (dt > 0) {
            updateParticles(dt)
        }

        particles.forEach { particle ->
            paint.color = particle.color
            canvas.save()
            canvas.translate(particle.position.x, particle.position.y)
            // Rotation is kept in radians and converted to degrees for Canvas, pivoting on the
            // centre of the size box.
            canvas.rotate(Math.toDegrees(particle.rotationAngle.toDouble()).toFloat(), particle.size.width / 2f, particle.size.height / 2f)
            drawShape(canvas, particle.shape, particle.size, paint)
            canvas.restore()
        }
        // Requests the next frame, which keeps the loop running until the list is empty.
        postInvalidateOnAnimation()
    }

    init {
        // Building waits for the first layout with nonzero width and height, and the flag plus
        // listener removal make it run once. By then colors, declared later in the class, is
        // already initialized.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (!isInitialized && width > 0 && height > 0) {
                    initParticles()
                    isInitialized = true
                    viewTreeObserver.removeOnGlobalLayoutListener(this)
                    postInvalidateOnAnimation()
                }
            }
        })
    }

    companion object {

        /**
         * Every top particle is type 0; each of the two emitters adds this many side particles.
         */
        private const val NUMBER_OF_TOP_PARTICLES = 100
        private const val NUMBER_OF_SIDE_PARTICLES = 40
        private const val TOP_SLOWDOWN_DELAY = 0.33f

        private const val CIRCLE_MIN_DIAMETER = 230f

        /**
         * The hold ends 0.5 s after the window start rather than after the ramp-up, and the 0.2 s
         * ramp-down then ends the window at SLOWDOWN_DURATION.
         */
        private const val SLOWDOWN_UP_DURATION = 0.05f * 1.0f
        private const val SLOWDOWN_DOWN_DURATION = 0.2f

        private const val SLOWDOWN_HOLD_DURATION = 0.5f * 1.0f
        private const val SLOWDOWN_DURATION = 0.7f
        /**
         * At full damping particles move at 80% of real time, and the unused second factor reaches
         * 0.937.
         */
        private const val MAX_DT = 0.8f
        private const val MAX_TIME_SLOW = 1f - 0.063f
    }
}

/**
 * Scales nextFloat() across the range: with nextFloat() = 0.5 and a range of 2..10 this gives 6.
 */
private fun Random.nextFloat(range: ClosedFloatingPointRange<Float>): Float {
    // nextFloat() lies in [0, 1), so the result can equal range.start but never reaches
    // endInclusive.
    return nextFloat() * (range.endInclusive - range.start) + range.start
}
