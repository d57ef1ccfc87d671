/*
 * Holds per-particle state like Particle, but with an integer Size, an isTopParticle flag and
 * fixed type and spin; only position, velocity, shape, localTime and rotationAngle can change.
 */
package top.melmenix.common.animation

import android.graphics.Bitmap
import android.graphics.PointF
import android.util.Size

internal class Particle2(
    val bitmap: Bitmap,
    val size: Size,
    var position: PointF,
    val mass: Float,
    var velocity: Vector,
    val angularVelocity: Float,
    val type: Int,
    val color: Int,
    var shape: ParticleShape,
    val isTopParticle: Boolean
) {
    var localTime = 0f
    var rotationAngle = 0f
}
