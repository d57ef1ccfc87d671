/*
 * DoubleCircleView draws up to two filled, translucent circles centred on its top-right and
 * bottom-left corners, clipped to a rounded rectangle covering its bounds. XML attributes read
 * once in init override the field defaults, while the public setters take dp values, convert them
 * with the display density and invalidate. onSizeChanged and setViewCornerRadius rebuild the
 * shared clip path from the current size, and onDraw clips to it before drawing each enabled
 * circle with one reused Paint.
 */
package top.melmenix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import top.melmenix.common.R

class DoubleCircleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // region Constants
    private val defaultMinSize = 200f

    /**
     * Read on first use, once resources are available, and used to turn dp into px.
     */
    private val density by lazy {
        resources.displayMetrics.density
    }
    /**
     * 200 dp in pixels, for example 550 at density 2.75; it is used only when measuring under
     * AT_MOST.
     */
    private val defaultMinSizePx by lazy {
        defaultMinSize * density
    }
    // endregion

    // region Dynamic attrs
    private var viewCornerRadius = 20f

    /**
     * Defaults here are raw pixels, not dp, and apply when no XML attribute overrides them; the
     * top-right circle starts enabled and the bottom-left one disabled.
     */
    private var rightTopCircleEnable: Boolean = true
    private var rightTopCircleRadius: Float = 30f
    private var rightTopCircleColor: Int = Color.BLUE
    private var rightTopCircleAlpha: Int = 128
    /**
     * Added to the corner point to find the circle centre; with zero offsets the centre sits on
     * the corner, so only a quarter disc falls inside the clip.
     */
    private var rightTopOffsetX: Float = 0f
    private var rightTopOffsetY: Float = 0f

    private var leftBottomCircleEnable: Boolean = false
    private var leftBottomCircleRadius: Float = 30f
    private var leftBottomCircleColor: Int = Color.RED
    private var leftBottomCircleAlpha: Int = 128
    private var leftBottomOffsetX: Float = 0f
    private var leftBottomOffsetY: Float = 0f
    // endregion

    // region Image related
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }
    /**
     * Stays empty until the first size change or corner-radius change fills it.
     */
    private val roundedRectPath = Path()
    private val rectF = RectF()
    // endregion

    init {
        // attrs is null when the view is created from code, which leaves every field at its
        // default.
        if (attrs != null) {
            // Each getter falls back to the field's current value when the attribute is missing,
            // and dimensions come back already in pixels. recycle must run after the last read,
            // because the TypedArray must not be used once it is returned.
            context.obtainStyledAttributes(attrs, R.styleable.DoubleCircleView).apply {
                viewCornerRadius =
                    getDimension(R.styleable.DoubleCircleView_viewCornerRadius, viewCornerRadius)
                rightTopCircleEnable = getBoolean(
                    R.styleable.DoubleCircleView_rightTopCircleEnable, rightTopCircleEnable
                )
                rightTopCircleRadius = getDimension(
                    R.styleable.DoubleCircleView_rightTopCircleRadius, rightTopCircleRadius
                )
                rightTopCircleColor = getColor(
                    R.styleable.DoubleCircleView_rightTopCircleColor, rightTopCircleColor
                )
                // Alpha is not clamped here; the draw methods clamp it to 0..255.
                rightTopCircleAlpha = getInt(
                    R.styleable.DoubleCircleView_rightTopCircleAlpha, rightTopCircleAlpha
                )
                rightTopOffsetX = getDimension(
                    R.styleable.DoubleCircleView_rightTopOffsetX, rightTopOffsetX
                )
                rightTopOffsetY = getDimension(
                    R.styleable.DoubleCircleView_rightTopOffsetY, rightTopOffsetY
                )

                leftBottomCircleEnable = getBoolean(
                    R.styleable.DoubleCircleView_leftBottomCircleEnable, leftBottomCircleEnable
                )
                leftBottomCircleRadius = getDimension(
                    R.styleable.DoubleCircleView_leftBottomCircleRadius, leftBottomCircleRadius
                )
                leftBottomCircleColor = getColor(
                    R.styleable.DoubleCircleView_leftBottomCircleColor, leftBottomCircleColor
                )
                leftBottomCircleAlpha = getInt(
                    R.styleable.DoubleCircleView_leftBottomCircleAlpha, leftBottomCircleAlpha
                )
                leftBottomOffsetX = getDimension(
                    R.styleable.DoubleCircleView_leftBottomOffsetX, leftBottomOffsetX
                )
                leftBottomOffsetY = getDimension(
                    R.styleable.DoubleCircleView_leftBottomOffsetY, leftBottomOffsetY
                )
                recycle()
            }
        }
    }

    /**
     * save and restore keep the rounded clip from affecting anything drawn after this view. The
     * bottom-left circle is drawn second, so it covers the top-right one where they overlap.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.clipPath(roundedRectPath)

        if (rightTopCircleEnable) {
            drawRightTopCircle(canvas)
        }
        if (leftBottomCircleEnable) {
            drawLeftBottomCircle(canvas)
        }

        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Find out how big our size should be
        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        var desiredWidth = 0
        var desiredHeight = 0

        // Measure Width
        desiredWidth = when (widthSpecMode) {
            // wrap_content asks for 200 dp, capped at the size the parent offers. UNSPECIFIED
            // falls through to the spec size.
            MeasureSpec.AT_MOST -> minOf(defaultMinSizePx.toInt(), widthSpecSize)
            else -> widthSpecSize
        }

        // Uses the same rule as width: AT_MOST 1920 at density 3 gives min(600, 1920) = 600, and
        // EXACTLY uses the given size.
        desiredHeight = when (heightSpecMode) {
            MeasureSpec.AT_MOST -> minOf(defaultMinSizePx.toInt(), heightSpecSize)
            else -> heightSpecSize
        }

        // MUST CALL THIS
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip path is rebuilt here and when the corner radius changes, using the corner
        // radius current at that time.
        rectF.set(0f, 0f, w.toFloat(), h.toFloat())
        roundedRectPath.reset()
        // Equal x and y radii give circular corners of viewCornerRadius pixels.
        roundedRectPath.addRoundRect(
            rectF, viewCornerRadius, viewCornerRadius, Path.Direction.CW
        )
        roundedRectPath.close()
    }

    fun setLeftBottomCircleEnable(enable: Boolean) {
        leftBottomCircleEnable = enable
        invalidate()
    }

    /**
     * Offsets are taken in dp, so x = 10 at density 2 stores 20 px.
     */
    fun setLeftBottomCircleOffset(x: Float, y: Float) {
        leftBottomOffsetX = x * resources.displayMetrics.density
        leftBottomOffsetY = y * resources.displayMetrics.density
        invalidate()
    }

    /**
     * Radius is in dp, and alpha outside 0..255 is clamped, so 300 becomes 255.
     */
    fun setLeftBottomCircleParams(radius: Float, color: Int, alpha: Int) {
        leftBottomCircleRadius = radius * resources.displayMetrics.density
        leftBottomCircleColor = color
        leftBottomCircleAlpha = alpha.coerceIn(0, 255)
        invalidate()
    }

    fun setRightTopCircleEnable(enable: Boolean) {
        rightTopCircleEnable = enable
        invalidate()
    }

    fun setRightTopCircleOffset(x: Float, y: Float) {
        rightTopOffsetX = x * resources.displayMetrics.density
        rightTopOffsetY = y * resources.displayMetrics.density
        invalidate()
    }

    fun setRightTopCircleParams(radius: Float, color: Int, alpha: Int) {
        rightTopCircleRadius = radius * resources.displayMetrics.density
        rightTopCircleColor = color
        rightTopCircleAlpha = alpha.coerceIn(0, 255)
        invalidate()
    }

    /**
     * Rebuilds the clip path at once from the current width and height. Before the first layout
     * those are 0, so the path stays degenerate until onSizeChanged rebuilds it with the new
     * radius.
     */
    fun setViewCornerRadius(cornerRadius: Float) {
        viewCornerRadius = cornerRadius * resources.displayMetrics.density
        rectF.set(0f, 0f, width.toFloat(), height.toFloat())
        roundedRectPath.reset()
        roundedRectPath.addRoundRect(
            rectF, viewCornerRadius, viewCornerRadius, Path.Direction.CW
        )
        roundedRectPath.close()
        invalidate()
        requestLayout()
    }

    private fun drawRightTopCircle(canvas: Canvas) {
        val cx = width + rightTopOffsetX
        val cy = 0f + rightTopOffsetY
        // Color must be set before alpha, because assigning color also replaces the paint's alpha
        // with the color's own.
        circlePaint.color = rightTopCircleColor
        circlePaint.alpha = rightTopCircleAlpha.coerceIn(0, 255)
        canvas.drawCircle(cx, cy, rightTopCircleRadius, circlePaint)
    }

    /**
     * The centre is the bottom-left corner (0, height) shifted by the offsets; height 300 with
     * offset (10, -20) gives (10, 280).
     */
    private fun drawLeftBottomCircle(canvas: Canvas) {
        val cx = 0f + leftBottomOffsetX
        val cy = height + leftBottomOffsetY
        circlePaint.color = leftBottomCircleColor
        circlePaint.alpha = leftBottomCircleAlpha.coerceIn(0, 255)
        canvas.drawCircle(cx, cy, leftBottomCircleRadius, circlePaint)
    }
}
