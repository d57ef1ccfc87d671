/*
 * A rounded image view that draws a placeholder bitmap centered over its content until Glide has
 * loaded the image from a URL. When drawing is enabled and the URL is a GIF path, it also draws a
 * watermark. loadImage stores the URL, decodes the placeholder and sets a background color before
 * starting Glide. On success, the listener clears both the background and the placeholder, so
 * onDraw then draws only the loaded image and any watermark.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.makeramen.roundedimageview.RoundedImageView
import dictation.ui.WatermarkHelper

/**
 * 圆角ImageView，图片加载完成前在中间绘制占位图
 */
class RoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr), WatermarkHelper {
    private var imageUrl: String? = null
    private var bitmap: Bitmap? = null
    private var drawEnabled = true
    /**
     * The Paint is created on first use, which is the first onDraw.
     */
    private val paintLazy = lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }
    private val mPaint: Paint by paintLazy
    /**
     * When the content width is less than 2.5 times the placeholder's width, the placeholder is
     * shrunk. Otherwise it is drawn at its natural size.
     */
    private val scaleLimit = 2.5f

    init {
        // Lets the rounded corners apply to the background color set in loadImage.
        mutateBackground(true)

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The placeholder is drawn after super.onDraw, so it appears on top of whatever image is
        // already shown.
        drawBitmap(canvas)
        if (drawEnabled && isGifPath(imageUrl)) {
            drawWatermark(canvas, width, height, paddingLeft, paddingTop, paddingRight, paddingBottom, mPaint)
        }
    }


    private val matrix = Matrix()
    fun drawBitmap(canvas: Canvas) {
        bitmap?.let { bitmap ->
            val w = width - paddingLeft - paddingRight
            val h = height - paddingTop - paddingBottom
            matrix.reset()
            val scaleX = w / bitmap.width.toFloat()
            // Example: content width 200 and bitmap width 100 give scaleX 2, which is below the
            // limit. The scale becomes 0.8, the bitmap is drawn 80 px wide, and dx is (200 - 80) /
            // 2 = 60 plus the left padding.
            if (scaleX < scaleLimit) {
                val scale = scaleX / scaleLimit
                // The scale is applied first and the shift second, so the offset is in screen
                // pixels and is not scaled.
                matrix.preScale(scale, scale)
                val dx = (w - (bitmap.width * scale)) / 2 + paddingLeft
                val dy = (h - (bitmap.height * scale)) / 2 + paddingTop
                matrix.postTranslate(dx, dy)
            } else {
                // The centering offsets here use integer division, so an odd difference loses half
                // a pixel.
                val dx = (w - bitmap.width) / 2 + paddingLeft
                val dy = (h - bitmap.height) / 2 + paddingTop
                matrix.setTranslate(dx.toFloat(), dy.toFloat())
            }
            canvas.drawBitmap(bitmap, matrix, mPaint)
        }
    }

    fun setDrawEnabled(enabled: Boolean) {
        this.drawEnabled = enabled
    }

    /**
     * backgroundColor defaults to opaque light gray, and passing null keeps the current
     * background. A null resId keeps any earlier placeholder bitmap.
     */
    @JvmOverloads
    fun loadImage(
        url: String?,
        backgroundColor: Int? = 0xfff4f4f4.toInt(),
        resId: Int?,
    ) {
        this.imageUrl = url
        if (resId != null) {
            this.bitmap = BitmapFactory.decodeResource(context.resources, resId)
        }
        backgroundColor?.let {
            setBackgroundColor(it)
        }
        Glide.with(this).load(url).fitCenter()
            .addListener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false lets Glide continue its normal failure handling. The
                    // placeholder and background are left in place.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Clearing the background and placeholder here stops onDraw from painting the
                    // placeholder over the loaded image. Returning false lets Glide set the
                    // drawable into the view.
                    setBackgroundResource(0)
                    bitmap = null
                    return false
                }
            })
            .into(this)
    }
}
