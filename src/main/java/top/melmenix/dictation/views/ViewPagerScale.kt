/*
 * Shrinks ViewPager2 pages as they move off centre: the centred page (position 0) is full size,
 * pages one or more widths away are scaled to 0.68, and the scale changes linearly in between.
 */
package top.melmenix.dictation.views

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class ViewPagerScale : ViewPager2.PageTransformer {

    private val scale = 0.68f

    override fun transformPage(page: View, position: Float) {
        if (position < -1) {
            page.scaleX = scale
            page.scaleY = scale
        } else if (position <= 1) {
            val tempScale: Float = if (abs(position) > 1) 0F else 1 - abs(position)
            // For example, position 0.5 gives 0.68 + 0.32 × 0.5 = 0.84.
            page.scaleX = scale + (1 - scale) * tempScale
            page.scaleY = scale + (1 - scale) * tempScale
        } else {
            page.scaleX = scale
            page.scaleY = scale
        }
    }
}
