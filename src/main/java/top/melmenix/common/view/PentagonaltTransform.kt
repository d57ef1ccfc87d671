/*
 * PentagonaltTransform is a Glide transformation that cuts the incoming bitmap into a
 * pointy-topped regular hexagon on a square output of width pixels. Each transform call takes or
 * allocates the output bitmap, rebuilds the path, attaches a shader over the source to the paint
 * and fills the path with it. mPaint, mCanvas and path are instance fields overwritten on every
 * call.
 */
package top.melmenix.common.view

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Shader
import java.security.MessageDigest
import kotlin.math.cos
import kotlin.math.sin
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation

class PentagonaltTransform(val width: Float): BitmapTransformation() {

    /**
     * With a shader attached, the paint's RGB color is replaced by the bitmap's pixels;
     * CornerPathEffect rounds the hexagon's corners with a 10 px radius.
     */
    val mPaint by lazy { Paint()
        .apply {
            isAntiAlias = true
            color = Color.RED
            strokeWidth = 10f
            // 可选：设置圆角边框（需配合 PathEffect）
            strokeCap = Paint.Cap.ROUND  // 端点圆角
            pathEffect = CornerPathEffect(10f)  // 路径圆角
        }
    }
    lateinit var mCanvas: Canvas
    val path = Path()
    override fun transform(
        pool: BitmapPool,
        toTransform: Bitmap,
        outWidth: Int,
        outHeight: Int
    ): Bitmap {
        // The output is always width x width pixels, ignoring outWidth and outHeight. When the pool
        // has no bitmap, a fresh bitmap is allocated.
        var bitmap: Bitmap? = pool.get(width.toInt(), width.toInt(), Bitmap.Config.ARGB_8888)
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(
                width.toInt(),
                width.toInt(),
                Bitmap.Config.ARGB_8888
            )
        }
        mCanvas = Canvas(bitmap)
        // The vertices lie 60 degrees apart on a circle of radius r centred at (r, r). For width
        // 200, r = 100, left ≈ 86.6 and top = 50, which gives (100,0), (186.6,50), (186.6,150),
        // (100,200), (13.4,150) and (13.4,50).
        val r = width / 2
        val radian = Math.PI / 3
        val left = r * sin(radian)
        val top = r * cos(radian)
        path.run {
            reset()
            moveTo(r.toFloat(), 0f)
            lineTo((r + left).toFloat(), top.toFloat())
            lineTo((r + left).toFloat(), (r + top).toFloat())
            lineTo(r.toFloat(), (2 * r).toFloat())
            lineTo((r - left).toFloat(), (r + top).toFloat())
            lineTo((r - left).toFloat(), top.toFloat())
            close()
        }
        mPaint.run {
            // The source is sampled at its own scale from the top-left corner, and CLAMP repeats
            // its edge pixels if it is smaller than the output.
            shader = BitmapShader(
                toTransform,
                Shader.TileMode.CLAMP,
                Shader.TileMode.CLAMP
            )
            isAntiAlias = true
        }

        mCanvas.drawPath(path, mPaint)
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
    }


}
