/*
 * Draws a square practice grid for writing a character. The grid has a filled background, solid
 * horizontal and vertical center lines, dashed diagonals and a rounded outer border. Colors and
 * corner radius come from XML attributes in init, with the defaults as fallbacks. onSizeChanged
 * fits the largest centered square into the view and rebuilds the rounded clip path that onDraw
 * relies on, so nothing is visible before the first layout. Each setter updates its field and
 * paint and calls invalidate(); setCornerRadius also rebuilds the path.
 */
package top.melmenix.common.HanziWriter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import top.melmenix.common.R

/**
 * 中国风田字格（米字格）控件
 * 支持自定义宫格背景色、外边框颜色、实线颜色、虚线颜色和圆角半径
 *
 * 使用方法：
 * ```
 * <top.melmenix.common.HanziWriter.ChineseCharacterGridView
 *     android:layout_width="match_parent"
 *     android:layout_height="200dp"
 *     app:gridBackgroundColor="#FFF5F5F5"
 *     app:borderColor="#333333"
 *     app:solidLineColor="#666666"
 *     app:dashedLineColor="#999999"
 *     app:cornerRadius="12dp" />
 * ```
 */
class ChineseCharacterGridView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    // 默认颜色配置
    private var gridBackgroundColor = Color.WHITE           // 宫格背景色
    private var borderColor = Color.parseColor("#333333")   // 外边框颜色
    private var solidLineColor = Color.parseColor("#666666") // 实线颜色
    private var dashedLineColor = Color.parseColor("#999999") // 虚线颜色

    /**
     * Stroke width in raw pixels, not dp; onSizeChanged reserves twice this value so the centered
     * stroke fits inside the view.
     */
    private val borderWidth = 2f

    private val lineWidth = 1f

    // 圆角半径
    private var cornerRadius = 0f

    // 画笔
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = borderWidth
    }
    private val solidLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
    }
    private val dashedLinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = lineWidth
        // Dashes and gaps are each 15 px long, unscaled by screen density.
        pathEffect = DashPathEffect(floatArrayOf(15f, 15f), 0f)
    }

    // 圆角路径（用于裁剪内容和绘制背景）
    private val roundedRectPath = Path()

    // 用于绘制的矩形区域
    private val gridRect = RectF()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.ChineseCharacterGridView
        )

        gridBackgroundColor = typedArray.getColor(
            R.styleable.ChineseCharacterGridView_gridBackgroundColor, gridBackgroundColor
        )

        borderColor = typedArray.getColor(R.styleable.ChineseCharacterGridView_borderColor, borderColor)

        solidLineColor = typedArray.getColor(R.styleable.ChineseCharacterGridView_solidLineColor, solidLineColor)

        dashedLineColor = typedArray.getColor(R.styleable.ChineseCharacterGridView_dashedLineColor, dashedLineColor)

        // 读取 cornerRadius 属性
        cornerRadius = typedArray.getDimension(
            R.styleable.ChineseCharacterGridView_cornerRadius, cornerRadius
        )

        // Recycled only after every attribute read, since the TypedArray must not be used
        // afterwards.
        typedArray.recycle()

        // 更新画笔颜色
        updatePaintColors()
    }

    /**
     * 更新画笔颜色
     */
    private fun updatePaintColors() {
        backgroundPaint.color = gridBackgroundColor
        borderPaint.color = borderColor
        solidLinePaint.color = solidLineColor
        dashedLinePaint.color = dashedLineColor
    }

    /**
     * 根据当前尺寸更新圆角路径
     */
    private fun updateRoundedRectPath() {
        // Without reset() each size or radius change would add another rectangle to the same path.
        roundedRectPath.reset()
        roundedRectPath.addRoundRect(
            gridRect, cornerRadius, cornerRadius, Path.Direction.CW
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 1. 绘制圆角矩形背景
        canvas.save()
        // Clipping to the rounded path trims the ends of the center lines and diagonals at the
        // corners; with radius 0 it matches gridRect.
        canvas.clipPath(roundedRectPath) // 裁剪后续绘制在圆角内部

        // 绘制背景
        canvas.drawRect(gridRect, backgroundPaint)

        // 2. 绘制实线部分（十字中线）
        val left = gridRect.left
        val top = gridRect.top
        val right = gridRect.right
        val bottom = gridRect.bottom

        // 水平中线
        canvas.drawLine(
            left, gridRect.centerY(), right, gridRect.centerY(), solidLinePaint
        )

        // 垂直中线
        canvas.drawLine(
            gridRect.centerX(), top, gridRect.centerX(), bottom, solidLinePaint
        )

        // 3. 绘制虚线部分（对角线）
        canvas.drawLine(
            gridRect.left, gridRect.top, gridRect.right, gridRect.bottom, dashedLinePaint
        )
        // The second diagonal runs from top-right to bottom-left, so the two dashed lines cross at
        // the center with the solid lines.
        canvas.drawLine(
            gridRect.right, gridRect.top, gridRect.left, gridRect.bottom, dashedLinePaint
        )

        // The clip is restored before the border is stroked so the outer half of the border stroke
        // is not cut off.
        canvas.restore() // 恢复裁剪状态

        // 4. 绘制圆角外边框（在裁剪之外绘制以确保边框完整）
        canvas.drawRoundRect(gridRect, cornerRadius, cornerRadius, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // 计算绘制区域（考虑边框宽度）
        val widthF = w.toFloat()
        val heightF = h.toFloat()

        // 取宽高中较小的值作为正方形边长，减去两倍边框宽度
        val size = Math.min(widthF, heightF) - borderWidth * 2

        // 居中显示的正方形区域
        val left = (widthF - size) / 2f
        val top = (heightF - size) / 2f

        // The square is set with left + size and top + size, keeping the grid square however the
        // view is stretched.
        gridRect.set(left, top, left + size, top + size)
        updateRoundedRectPath() // 尺寸变化后更新圆角路径
    }

    // Setter 方法（用于动态修改属性）
    fun setGridBackgroundColor(color: Int) {
        // The field is kept alongside the paint, but drawing reads only the paint color.
        this.gridBackgroundColor = color
        backgroundPaint.color = color
        invalidate()
    }

    fun setBorderColor(color: Int) {
        this.borderColor = color
        borderPaint.color = color
        invalidate()
    }

    fun setSolidLineColor(color: Int) {
        this.solidLineColor = color
        solidLinePaint.color = color
        invalidate()
    }

    fun setDashedLineColor(color: Int) {
        this.dashedLineColor = color
        dashedLinePaint.color = color
        invalidate()
    }

    // 设置圆角半径的方法
    fun setCornerRadius(radius: Float) {
        // The path must be rebuilt here because onDraw clips with the path, not with the radius
        // value.
        this.cornerRadius = radius
        updateRoundedRectPath()
        invalidate()
    }
}
