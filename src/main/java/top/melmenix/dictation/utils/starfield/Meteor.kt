/*
 * Models one shooting star that flies from near the right edge toward a point past the left edge,
 * leaving a fading trail. Call initialize to launch it, then call update each frame while isActive
 * is true and draw from getTrailPoints; reset clears it for reuse.
 */
package top.melmenix.dictation.utils.starfield

import java.util.concurrent.ThreadLocalRandom

class Meteor(private val screenWidth: Float, private val screenHeight: Float) {
    data class TrailPoint(val x: Float, val y: Float, val alpha: Float)

    var x = 0f
    var y = 0f
    var endX = 0f
    var endY = 0f
    var speed = 0f
    var length = 0f
    var brightness = 1.0f
    var thickness = 3.0f
    var isActive = false

    private val trailPoints = mutableListOf<TrailPoint>()
    private val maxTrailLength = 32

    fun initialize() {
        val random = ThreadLocalRandom.current()
        // Starts in the right 30% of the width and the top 75% of the height.
        x = screenWidth * (0.7f + random.nextFloat() * 0.3f)
        y = screenHeight * (random.nextFloat() * 0.75f)
        endX = -100f
        val slope = 0.5f + random.nextFloat() * 0.3f
        // The path runs down and to the left: with x = 800, endX = -100 and slope 0.5, endY ends
        // up 450 px below the start.
        endY = y + (x - endX) * slope
        speed = 18f + random.nextFloat() * 8f
        length = 90f + random.nextFloat() * 90f
        brightness = (0.8f + random.nextFloat() * 0.3f).coerceAtMost(1f)
        thickness = 6f + random.nextFloat() * 3f
        isActive = true
        trailPoints.clear()
    }

    fun reset() {
        isActive = false
        trailPoints.clear()
    }

    fun update() {
        if (!isActive) return

        val dx = endX - x
        val dy = endY - y
        val distance = kotlin.math.hypot(dx, dy)

        // Stops once the next step would overshoot the target, so the division below never uses a
        // distance smaller than speed.
        if (distance < speed) {
            isActive = false
            return
        }

        val dirX = dx / distance
        val dirY = dy / distance

        // Add current position to trail before moving
        trailPoints.add(0, TrailPoint(x, y, brightness))
        // The newest point is at index 0, so removing the last one drops the oldest and at most 32
        // points remain.
        if (trailPoints.size > maxTrailLength) {
            trailPoints.removeAt(trailPoints.size - 1)
        }

        x += dirX * speed
        y += dirY * speed

        if (x < -100 || x > screenWidth + 100 || y < -100 || y > screenHeight + 100) {
            isActive = false
        }
    }

    fun getTrailPoints(): List<TrailPoint> {
        val result = ArrayList<TrailPoint>(trailPoints.size)
        val denom = maxTrailLength.toFloat()
        for (i in trailPoints.indices) {
            val point = trailPoints[i]
            // Fades by age: index 0 keeps full alpha, while index 16 keeps half (1 - 16/32).
            val alpha = point.alpha * (1f - i / denom)
            result.add(TrailPoint(point.x, point.y, alpha))
        }
        return result
    }
}
