package top.melmenix.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.PictureDrawable

import b4.d_2

import l4.j_2

import m3.i_2

import o3.v_2

import v3.k_2

class SvgTranscoder : d_2<j_2, PictureDrawable> {

    /**
     * The SRC_IN filter paints every visible pixel in color while keeping its alpha, so the shape
     * survives. The result has the same size as the input.
     */
    fun colorFilterSvg(originalSvg: Bitmap, color: Int): Bitmap? {
        val newSvg = Bitmap.createBitmap(
            originalSvg.width,
            originalSvg.height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(newSvg)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        }
        canvas.drawBitmap(originalSvg, 0f, 0f, paint)
        return newSvg
    }

    override fun transcode(
        toTranscode: v_2<j_2>,
        options: i_2
    ): v_2<PictureDrawable> {
        val svg: j_2 = toTranscode.get()
        val picture = svg.I()
        val drawable = PictureDrawable(picture)
        return k_2<PictureDrawable>(drawable)
    }
}
