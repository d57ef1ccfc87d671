/*
 * Shows a rounded image loaded by Glide, with a centered placeholder bitmap drawn over a
 * background color until the load succeeds, and an optional watermark on top. loadUrl stores the
 * url, decodes the icon and sets the color. onDraw lets RoundedImageView draw first, then draws
 * the placeholder and then the watermark, both using one shared Paint.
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
import kotlin.jvm.JvmOverloads

class ZmRoundImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RoundedImageView(context, attrs, defStyleAttr), WatermarkHelper {

    private var imageUrl: String? = null
    /**
     * Set by loadUrl and cleared only when a load succeeds, so a failed load leaves the
     * placeholder drawn.
     */
    private var placeholderBitmap: Bitmap? = null
    private var drawEnabled = true

    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    private val scaleThreshold = 2.5f

    private val drawMatrix = Matrix()

    init {
        // Applies the view's rounding to the background as well, so the placeholder color gets the
        // same corners as the image.
        mutateBackground(true)
    }

    private fun drawFittedBitmap(canvas: Canvas) {
        val bmp = placeholderBitmap ?: return
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom

        drawMatrix.reset()
        // 宽度比例小于阈值时等比缩小并居中，否则按原尺寸居中
        val ratio = contentWidth.toFloat() / bmp.width
        // Either way, the drawn width is the smaller of the bitmap width and contentWidth / 2.5.
        // With contentWidth 200 and a 100px bitmap, the ratio is 2.0, the scale is 0.8, and the
        // image is drawn 80px wide at left 60. With contentWidth 300, the ratio is 3.0 and the
        // image keeps its 100px width at left 100.
        if (ratio < scaleThreshold) {
            // 等比缩小并居中展示
            val displayWidth = ratio / scaleThreshold
            drawMatrix.preScale(displayWidth, displayWidth)
            val left = (contentWidth - bmp.width * displayWidth) / 2 + paddingLeft
            val top = (contentHeight - bmp.height * displayWidth) / 2 + paddingTop
            drawMatrix.postTranslate(left, top)
        } else {
            // 按原尺寸居中
            val left = ((contentWidth - bmp.width) / 2).toFloat() + paddingLeft
            // These offsets use integer division before conversion, so an odd leftover pixel is
            // dropped.
            val top = ((contentHeight - bmp.height) / 2).toFloat() + paddingTop
            drawMatrix.setTranslate(left, top)
        }
        canvas.drawBitmap(bmp, drawMatrix, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawFittedBitmap(canvas)

        // The mark is drawn only while enabled and only when isGifPath accepts the current url.
        if (drawEnabled && isGifPath(imageUrl))
            drawWatermark(
                canvas, width, height, paddingLeft, paddingTop,
                paddingRight, paddingBottom, paint
            )
    }

    fun setDrawEnabled(enable: Boolean) {
        drawEnabled = enable
    }

    @JvmOverloads
    fun loadUrl(
        url: String?, placeholderBgColor: Int? = 0xFFF4F4F4.toInt(),
        placeholderIconRes: Int?,
    ) {
        this.imageUrl = url

        // A null icon keeps any placeholder an earlier call left in place, and a null color keeps
        // the current background.
        placeholderIconRes?.let {
            placeholderBitmap = BitmapFactory.decodeResource(context.resources, it)
        }

        placeholderBgColor?.let {
            setBackgroundColor(it)
        }

        val request = Glide.with(this).load(url).fitCenter()

        request.addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean,
            ): Boolean {
                // Removes the placeholder color and bitmap once the image is ready. Returning
                // false still lets Glide put the drawable into the view.
                setBackgroundResource(0)
                placeholderBitmap = null
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean,
            ) = false
        }).into(this)
    }
}
