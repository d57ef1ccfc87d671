/*
 * Holds one confetti particle's mutable state; step changes position, velocity, rotationAngle and
 * localTime in place every frame.
 */
package top.melmenix.common.animation

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SizeF

internal class Particle(
    val bitmap: Bitmap,
    var size: SizeF,
    var position: PointF,
    val mass: Float,
    var velocity: Vector,
    var angularVelocity: Float,
    var type: Int,
    val color: Int,
    var shape: ParticleShape,
) {
    var localTime = 0f
    var rotationAngle = 0f
}
