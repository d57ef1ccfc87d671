/*
 * Converts a decoded SVG into a PictureDrawable for Glide, and offers a helper that recolours a
 * bitmap to a single colour.
 */
package top.melmenix.common.glide

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.PictureDrawable

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

import com.caverock.androidsvg.SVG

import com.bumptech.glide.load.Options

import com.bumptech.glide.load.engine.Resource

import com.bumptech.glide.load.resource.SimpleResource

class SvgTranscoder : ResourceTranscoder<SVG, PictureDrawable> {

    /**
     * Draws the source onto an equal-size ARGB_8888 bitmap through an SRC_IN filter, so each pixel
     * keeps its alpha but takes color, and transparent areas stay clear.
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
        toTranscode: Resource<SVG>,
        options: Options
    ): Resource<PictureDrawable> {
        val svg: SVG = toTranscode.get()
        // Options are ignored; renderToPicture sizes the picture from the document width and
        // height, which SvgDecoder may have set.
        val picture = svg.renderToPicture()
        val drawable = PictureDrawable(picture)
        return SimpleResource<PictureDrawable>(drawable)
    }
}
