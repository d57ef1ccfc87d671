/*
 * Holds a stage's step count and colours; doneColor defaults to color.
 */
package top.melmenix.common.view

import android.graphics.Color

data class Stage(
    val steps: Int,
    val color: Int,
    val doneColor: Int = color,
    val trackColor: Int = Color.parseColor("#98989D")
)
