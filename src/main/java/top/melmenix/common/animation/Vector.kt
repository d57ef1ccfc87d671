package top.melmenix.common.animation

/** A 2D velocity or force, in px/s or px/s². */
internal class Vector(var x: Float, var y: Float)
