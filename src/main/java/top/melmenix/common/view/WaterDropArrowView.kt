/*
 * Draws a filled circle and a filled wedge-shaped path around the view center, then centers a text
 * label on the circle. All sizes scale from the smaller side of the view. onMeasure asks for 200
 * by 200 pixels unless the parent fixes or caps the size. Each public setter stores its value and
 * calls invalidate so that the next onDraw uses it. Text color and size are copied into textPaint
 * on every draw, while the drop color is written straight into waterDropPaint.
 */
package top.melmenix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI

class WaterDropArrowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
    }

    private val waterDropPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.parseColor("#2196F3")
    }

    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.parseColor("#1976D2")
        strokeWidth = 4f
    }

    private var text: String = "水滴"
    private var textColor: Int = Color.WHITE
    private var waterDropColor: Int = Color.parseColor("#2196F3")
    private var textSize: Float = 48f
    private var strokeWidth: Float = 4f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        
        val centerX = width / 2f
        val centerY = height / 2f
        
        // 计算水滴尺寸
        val dropSize = (width.coerceAtMost(height) * 0.35f)
        
        // 绘制水滴主体（圆形）
        val waterDropRadius = dropSize
        // The circle is lifted by a fifth of its radius; in a 200 by 200 view its center is (100,
        // 86) with radius 70.
        canvas.drawCircle(centerX, centerY - waterDropRadius * 0.2f, waterDropRadius, waterDropPaint)
        
        // 绘制底部三角形
        val trianglePath = Path().apply {
            moveTo(centerX, centerY)
            // arcTo first draws a line from the view center to the arc start at 45°, which is
            // lower right because angles run clockwise with y pointing down. It then sweeps 270°
            // through the bottom, left and top, and filling closes the path back to the center.
            arcTo(
                RectF(
                    centerX - waterDropRadius,
                    centerY - waterDropRadius,
                    centerX + waterDropRadius,
                    centerY + waterDropRadius
                ),
                Math.toDegrees(PI / 4).toFloat(), // 开始角度
                Math.toDegrees(PI * 3 / 2).toFloat() // 扫过角度
            )
        }
        canvas.drawPath(trianglePath, waterDropPaint)
        
        // 绘制文字
        textPaint.color = textColor
        textPaint.textSize = textSize
        val textBounds = Rect()
        textPaint.getTextBounds(text, 0, text.length, textBounds)
        // Subtracting the midpoint of the glyph bounds centers the ink, not the baseline, on the
        // circle center. Bounds with top -36 and bottom 4 give an integer midpoint of -16, so in a
        // 200-pixel view the baseline lands at 86 + 16 = 102.
        val textY = centerY - waterDropRadius * 0.2f - (textBounds.top + textBounds.bottom) / 2
        canvas.drawText(text, centerX, textY, textPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredWidth = 200
        val desiredHeight = 200
        
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        
        // EXACTLY takes the parent's size, AT_MOST caps 200 at the limit (AT_MOST 150 gives 150),
        // and UNSPECIFIED falls back to 200.
        val width = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            MeasureSpec.AT_MOST -> minOf(desiredWidth, widthSize)
            else -> desiredWidth
        }
        
        val height = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> minOf(desiredHeight, heightSize)
            else -> desiredHeight
        }
        
        setMeasuredDimension(width, height)
    }

    fun setText(newText: String) {
        this.text = newText
        invalidate()
    }

    fun setTextColor(textColor: Int) {
        this.textColor = textColor
        invalidate()
    }

    fun setTextSize(textSize: Float) {
        this.textSize = textSize
        invalidate()
    }

    fun setWaterDropColor(waterDropColor: Int) {
        this.waterDropColor = waterDropColor
        // Unlike text color and size, the drop color is not reapplied in onDraw, so the paint must
        // be updated here.
        waterDropPaint.color = waterDropColor
        invalidate()
    }
}
