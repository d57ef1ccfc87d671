/*
 * Draws a row of writing cells, one per character of text: each cell gets a centred character, a
 * vertical dashed guide through its middle and a solid divider to the next cell, and the row gets
 * one horizontal dashed guide and a rounded outer border. Sizes, colours and text come from the
 * styled attributes in loadAttributes. The paints, border rectangle and guide paths are built from
 * those fields in updateBorder, updateDottedLines and updateText, which run in init and again in
 * refresh. refresh also requests a new layout, because onMeasure sizes the view from the cell
 * count.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import kotlin.properties.Delegates
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R

/**
 * defStyleAttr is used only for the attribute lookup in loadAttributes; the View superclass gets
 * the two-argument constructor.
 */
class PinyinLinesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs) {

    private var radius: Int by Delegates.notNull()              // 圆角半径

    private var wordWidth: Int by Delegates.notNull()           // 字体边框宽度
    private var wordHeight: Int by Delegates.notNull()          // 字体边框高度

    private var textSize: Int by Delegates.notNull()            // 田字格内文字大小
    private var textBold: Boolean by Delegates.notNull()           // 文字是否加粗
    private var textColor: Int by Delegates.notNull()          // 文字颜色
    /**
     * Characters to lay out, one cell each; null gives zero cells for drawing but one cell of
     * width in onMeasure.
     */
    private var text: String? = null

    private var borderColor: Int by Delegates.notNull()        // 边框颜色
    private var borderWidth: Int by Delegates.notNull()         // 边框宽度

    private var dottedColor: Int by Delegates.notNull()       // 虚线颜色
    private var dottedWidth: Int by Delegates.notNull()         // 虚线宽度
    private var dottedHeight: Int by Delegates.notNull()       // 虚线高度
    private var dottedDashGap: Int by Delegates.notNull()      // 虚线间距

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dottedPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Built by updateBorder from borderWidth, wordWidth, wordHeight and the text length; lateinit,
     * so init must run updateBorder before the first draw.
     */
    private lateinit var borderRect: RectF
    private lateinit var xDottedPath: Path
    /**
     * Holds one vertical dashed path per character of the text at build time; draw indexes it by
     * character, so it must be rebuilt through refresh after the text changes.
     */
    private lateinit var yDottedPath: ArrayList<Path>

    init {
        loadAttributes(attrs, context, defStyleAttr)
        updateBorder()
        updateDottedLines()
        updateText()
        setWillNotDraw(false)
    }

    /** 加载自定义控件属性 */
    private fun loadAttributes(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        // Fields are assigned even when attrs is null, using the defaults. Each one must be set
        // before it is read, or the notNull delegate throws.
        attrs.let {
            context.obtainStyledAttributes(
                it,
                R.styleable.TianZiGeView,
                defStyleAttr,
                -1
            ).apply {
                // Attributes are read by styleable index; wordHeight falls back to wordWidth, so
                // cells stay square unless a height is given.
                wordWidth = getDimensionPixelSize(12, getDp(51))
                wordHeight = getDimensionPixelSize(11, wordWidth)

                textSize = getDimensionPixelSize(10, getDp(14))
                textBold = getBoolean(8, false)
                radius = getDimensionPixelSize(4, getDp(0))

                borderWidth = getDimensionPixelSize(6, getDp(1))
                borderColor = getColor(5, Color.parseColor("#999999"))

                textColor = getColor(9, Color.parseColor("#000000"))
                text = getString(7)
                dottedColor = getColor(0, Color.parseColor("#999999"))
                dottedWidth = getDimensionPixelSize(3, getDp(1))
                dottedHeight = getDimensionPixelSize(2, getDp(1))
                dottedDashGap = getDimensionPixelSize(1, getDp(2))

                // Releases the typed array after all values are copied into fields.
                recycle()
            }
        }
    }

    /** 刷新控件 */
    fun refresh() {
        updateBorder()
        updateDottedLines()
        updateText()
        // The text length sets the measured width, so a new layout pass is requested along with
        // the redraw.
        requestLayout()
        invalidate()
    }


    /** 更新边框 */
    private fun updateBorder() {
        borderPaint.apply {
            color = borderColor
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
        }
        // The rectangle is inset by borderWidth at top and left; e.g. borderWidth 1, wordWidth 51,
        // wordHeight 51 and text "ab" give (1, 1) to (103, 52), inside the 104 by 53 size from
        // onMeasure.
        borderRect = RectF(
            borderWidth.toFloat(),
            borderWidth.toFloat(),
            borderWidth + wordWidth * (text?.length ?: 0).toFloat(),
            borderWidth + wordHeight.toFloat()
        )
    }

    private fun updateDottedLines() {
        dottedPaint.apply {
            color = dottedColor
            style = Paint.Style.STROKE
            // Dashes use borderWidth as their stroke width; dottedWidth and dottedHeight are the
            // on and off interval lengths, and dottedDashGap is passed as the phase offset.
            strokeWidth = borderWidth.toFloat()
            pathEffect = DashPathEffect(
                floatArrayOf(dottedWidth.toFloat(), dottedHeight.toFloat()),
                dottedDashGap.toFloat()
            )
        }
        xDottedPath = Path().apply {
            // The horizontal guide runs at half the cell height, from x 0 to wordWidth times the
            // character count.
            moveTo(0F, wordHeight.div(2).toFloat())
            lineTo(wordWidth.toFloat() * (text?.length ?: 0), wordHeight.div(2).toFloat())
        }
        yDottedPath = ArrayList()
        // Each vertical guide sits at its cell centre, x = borderWidth + wordWidth/2 +
        // wordWidth*index, so with borderWidth 1 and wordWidth 51 the first two land at 26 and 77.
        val baseIdx = borderWidth + wordWidth.div(2)
        text?.forEachIndexed { index, _ ->
            val path = Path()
            val x = (wordWidth * index + baseIdx).toFloat()
            path.moveTo(x, 0F)
            path.lineTo(x, wordHeight.toFloat())
            yDottedPath.add(path)
        }
    }

    /**
     * Content is painted after super.draw; the rounded border is drawn last so it lies above the
     * guides and dividers.
     */
    override fun draw(canvas: Canvas) {

        super.draw(canvas)

        canvas.drawPath(xDottedPath, dottedPaint)

        val fontMetrics = textPaint.fontMetricsInt
        // Centres glyphs vertically: with fontMetrics top -20 and bottom 5, offsetY is 25/2 - 5 =
        // 7 in integer maths, so baseY is 25 + 7 = 32 for wordHeight 51.
        val offsetY = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
        val baseY = wordHeight.div(2) + offsetY

        text?.forEachIndexed { index, c ->
            val textWidth = textPaint.measureText(c.toString())
            // Each character is centred in its cell by splitting the leftover width evenly on both
            // sides of its measured width.
            val x = borderWidth + index * wordWidth + (wordWidth - textWidth) / 2
            canvas.drawText(c.toString(), x, baseY.toFloat(), textPaint)
            canvas.drawPath(yDottedPath[index], dottedPaint)
            // A solid divider is drawn after every cell but the last, whose right edge is the
            // outer border.
            if (index != (text?.lastIndex ?: -1)) {
                canvas.drawLine(
                    wordWidth.toFloat() * (index + 1),
                    0F,
                    wordWidth.toFloat() * (index + 1),
                    wordHeight.toFloat(),
                    borderPaint
                )
            }
        }
        canvas.drawRoundRect(borderRect, radius.toFloat(), radius.toFloat(), borderPaint)
    }

    private fun updateText() {
        textPaint.apply {
            color = textColor
            // Qualified with the view's name because inside apply a bare textSize would refer to
            // the Paint's own property.
            textSize = this@PinyinLinesView.textSize.toFloat()
            isFakeBoldText = textBold
        }
    }

    /**
     * The with* setters return this for chaining and change only fields, so nothing changes on
     * screen until refresh rebuilds the paints and paths.
     */
    fun withBorderColor(@ColorInt sBorderColor: Int) = apply {
        borderColor = sBorderColor
    }

    fun withBorderWidth(sideWidth: Int) = apply {
        borderWidth = sideWidth
    }

    fun withDottedColor(@ColorInt color: Int) = apply {
        dottedColor = color
    }

    fun withDottedDashGap(dashGap: Int) = apply {
        dottedDashGap = dashGap
    }

    fun withDottedHeight(height: Int) = apply {
        dottedHeight = height
    }

    fun withDottedWidth(width: Int) = apply {
        dottedWidth = width
    }

    fun withRadius(bRadius: Int) = apply {
        radius = bRadius
    }

    fun withText(text: String) = apply {
        this.text = text
    }

    fun withTextBold(bold: Boolean) = apply {
        textBold = bold
    }

    fun withTextColor(@ColorInt color: Int) = apply {
        textColor = color
    }

    /**
     * Ignores the parent's measure specs and reports the cell row plus a border on each side; e.g.
     * text "ab" with wordWidth 51, wordHeight 51 and borderWidth 1 measures 104 by 53.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            wordWidth * (text?.length ?: 1) + borderWidth * 2,
            wordHeight + borderWidth * 2
        )
    }
}
