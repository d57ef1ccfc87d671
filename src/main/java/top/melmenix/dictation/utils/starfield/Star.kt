/*
 * A twinkling background star whose brightness follows a per-star phase that updateTwinkle
 * advances each frame; createRandom places one at random in the given area with a random size,
 * base brightness and speed.
 */
package top.melmenix.dictation.utils.starfield

import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random

data class Star(
    var x: Float,
    var y: Float,
    val size: Float,
    val brightness: Float,
    val twinkleSpeed: Float
) {
    var twinklePhase: Float = Random.nextFloat() * 2 * PI.toFloat()

    fun getCurrentBrightness(): Float {
        val twinkle = (sin(twinklePhase) + 1f) / 2f  // 0~1
        // Scales the base brightness from 70% (when sin is -1) up to 100% (when sin is 1).
        return brightness * (0.7f + 0.3f * twinkle)
    }

    fun updateTwinkle() {
        twinklePhase += twinkleSpeed
        // Wraps the phase back into one period so the value stays small.
        if (twinklePhase > 2 * PI) {
            twinklePhase -= (2 * PI).toFloat()
        }
    }

    companion object {
        fun createRandom(width: Float, height: Float): Star {
            return Star(
                x = Random.nextFloat() * width,
                y = Random.nextFloat() * height,
                size = 1f + Random.nextFloat() * 3f,  // 1~4 px 大小
                brightness = 0.5f + Random.nextFloat() * 0.5f,
                twinkleSpeed = 0.01f + Random.nextFloat() * 0.02f
            )
        }
    }
}
