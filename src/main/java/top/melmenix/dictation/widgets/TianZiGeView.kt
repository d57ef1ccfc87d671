/*
 * Draws a row of square writing-grid cells, one per character of text, each wordWidth by
 * wordHeight. Each cell has a dashed horizontal midline, a dashed vertical midline and a solid
 * separator from its neighbour, all inside a rounded border. Style values come from XML attributes
 * or the with* builders. The builders only change fields, so refreshAll must be called afterwards
 * to rebuild the paints, the border rectangle and the paths from them. Characters whose 1-based
 * positions are passed to setHighlight are drawn from cached stroke JSON as bitmaps, while the
 * others are drawn as plain text.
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
import com.google.gson.Gson
import kotlin.properties.Delegates
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.models.CnDrawCharacter

class TianZiGeView @JvmOverloads
/**
 * defStyleAttr goes to obtainStyledAttributes only; the View superclass receives just the context
 * and the attribute set.
 */
constructor(
            context: Context,
            set: AttributeSet? = null,
    defStyleAttr: Int = 0) : View(context, set) {

    private var cacheId: Int = 0
    private var strokeIndices: List<Int>? = null

    var radius: Int by Delegates.notNull()
    var wordWidth: Int by Delegates.notNull()
    var wordHeight: Int by Delegates.notNull()
    var textSize: Int by Delegates.notNull()
    var textBold: Boolean by Delegates.notNull()
    var textColor: Int by Delegates.notNull()
    var borderColor: Int by Delegates.notNull()
    var borderWidth: Int by Delegates.notNull()
    private var text: String? = null


    var dottedColor: Int by Delegates.notNull()
    var dottedWidth: Int by Delegates.notNull()
    var dottedHeight: Int by Delegates.notNull()
    var dottedDashGap: Int by Delegates.notNull()

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val dottedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    private lateinit var borderRect: RectF
    private lateinit var xDottedPath: Path
    // Holds one vertical dashed path per character; draw indexes it by character position, so it
    // must be rebuilt whenever text changes.
    private lateinit var yDottedPath: ArrayList<Path>

    // Attributes must be read before the update calls, since those read notNull properties. With a
    // null AttributeSet, as in code, every property takes its default.
    init {
        applyAttributes(set, context, defStyleAttr)
        updateBorder()
        updateDottedLines()
        updateTextPaint()
        setWillNotDraw(false)
    }

    fun applyAttributes(set: AttributeSet?, context: Context, defStyleAttr: Int) {
        val typeArray = context.obtainStyledAttributes(set, R.styleable.TianZiGeView, defStyleAttr, -1)
        wordWidth = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_withWidth, getDp(51))
        // The height falls back to the resolved width, so cells are square unless tzg_withHeight
        // is set.
        wordHeight = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_withHeight, wordWidth)
        textSize = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_textSize, getDp(14))
        textBold = typeArray.getBoolean(R.styleable.TianZiGeView_tzg_isBold, false)
        radius = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_radius, getDp(0))
        borderWidth = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_borderWidth, getDp(1))
        borderColor = typeArray.getColor(R.styleable.TianZiGeView_tzg_borderColor, Color.parseColor("#999999"))
        textColor = typeArray.getColor(R.styleable.TianZiGeView_tzg_textColor, Color.parseColor("#000000"))
        text = typeArray.getString(R.styleable.TianZiGeView_tzg_text)


        dottedColor = typeArray.getColor(R.styleable.TianZiGeView_tzg_dottedColor, Color.parseColor("#999999"))
        dottedWidth = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_dottedWidth, getDp(1))
        dottedHeight = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_dottedHeight, getDp(1))
        dottedDashGap = typeArray.getDimensionPixelSize(R.styleable.TianZiGeView_tzg_dottedDashGap, getDp(2))

        typeArray.recycle()
    }

    fun refreshAll() {
        updateBorder()
        updateDottedLines()
        updateTextPaint()
        requestLayout()
        invalidate()
    }

    fun updateBorder() {
        borderPaint.color = borderColor
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = borderWidth.toFloat()

        val wordCount = text?.length ?: 0
        // The border is inset by borderWidth on the top and left. For example, wordWidth 100, two
        // characters and borderWidth 2 give a rectangle from (2,2) to (202,102).
        borderRect = RectF(borderWidth.toFloat(), borderWidth.toFloat(), (wordWidth * wordCount + borderWidth).toFloat(), (wordHeight + borderWidth).toFloat())
    }

    fun updateDottedLines() {
        dottedPaint.color = dottedColor
        dottedPaint.style = Paint.Style.STROKE
        // The dashed lines take their thickness from borderWidth, not from dottedWidth.
        dottedPaint.strokeWidth = borderWidth.toFloat()
        // The intervals are dottedWidth on and dottedHeight off, and dottedDashGap is passed as
        // the phase, which shifts where the pattern starts.
        dottedPaint.pathEffect = DashPathEffect(floatArrayOf(dottedWidth.toFloat(), dottedHeight.toFloat()), dottedDashGap.toFloat())

        xDottedPath = Path().apply {
            moveTo(0F, (wordHeight / 2).toFloat())
            lineTo(wordWidth.toFloat() * (text?.length ?: 0), (wordHeight / 2).toFloat())
        }

        yDottedPath = arrayListOf()
        // Each vertical midline sits half a cell in from that cell's left edge, offset by the
        // border; with wordWidth 100 and borderWidth 2, the lines fall at x = 52, 152 and so on.
        val originX = borderWidth + wordWidth / 2
        text?.forEachIndexed { index, _ ->

            val path = Path().apply {
                moveTo((originX + wordWidth * index).toFloat(), 0F)
                lineTo((originX + wordWidth * index).toFloat(), wordHeight.toFloat())
            }
            yDottedPath.add(path)
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        canvas.drawPath(xDottedPath, dottedPaint)
        val fontMetrics = textPaint.fontMetricsInt
        // This shifts the baseline so the glyph's top-to-bottom extent is centred on y = 0. For
        // example, top -30 and bottom 8 give 38/2 - 8 = 11, so with wordHeight 100 the text
        // baseline is at 61.
        val baseline = (fontMetrics.bottom - fontMetrics.top) / 2 -fontMetrics.bottom

        text?.forEachIndexed { index, c ->
            val textWidth = textPaint.measureText(c.toString())
            val x = borderWidth + index * wordWidth + (wordWidth - textWidth) / 2
            val y = wordHeight / 2 + baseline

            // strokeIndices holds 1-based positions, hence index + 1.
            if (strokeIndices?.contains(index + 1) == true) {
                var id = DictationApplication.childId
                // A positive id given to setHighlight overrides the application's current childId
                // when the cache file is looked up.
                if (cacheId > 0) id = cacheId
                val linesJson = CacheFile.loadLinesStrFromCache(context, id, "${c.code}.json")
                // Cached content of two characters or fewer, such as an empty object, is skipped,
                // so that cell is left without a glyph.
                if (linesJson.length > 2) {
                    val character = Gson().fromJson(linesJson, CnDrawCharacter::class.java)
                    // The bitmap is generated at the cell height and placed at the cell's top-left
                    // corner, not centred like plain text.
                    character?.generateBitmap(wordHeight)?.apply {
                        canvas.drawBitmap(this, (borderWidth + index * wordWidth).toFloat(), 0F, textPaint)
                    }
                }
            } else {
                canvas.drawText(c.toString(), x.toFloat(), y.toFloat(), textPaint)
            }
            canvas.drawPath(yDottedPath[index], dottedPaint)
            // A solid separator is drawn after every cell but the last, because the rounded border
            // closes the right edge.
            if (index != (text?.length ?: 0) - 1) {
                canvas.drawLine(((index + 1) * wordWidth).toFloat(), 0F, ((index + 1) * wordWidth).toFloat(), wordHeight.toFloat(), borderPaint)
            }

        }
        canvas.drawRoundRect(borderRect, radius.toFloat(), radius.toFloat(), borderPaint)
    }

    fun updateTextPaint() {
        textPaint.color = textColor
        textPaint.textSize = textSize.toFloat()
        textPaint.isFakeBoldText = textBold
    }

    fun withBorderColor(color: Int): TianZiGeView {
        borderColor = color
        return this
    }

    fun withBorderWidth(width: Int): TianZiGeView {
        borderWidth = width
        return this
    }

    fun withDottedColor(color: Int): TianZiGeView {
        dottedColor = color
        return this
    }

    fun withDottedDashGap(gap: Int): TianZiGeView {
        dottedDashGap = gap
        return this
    }

    fun withDottedHeight(height: Int): TianZiGeView {
        dottedHeight = height
        return this
    }

    fun withDottedWidth(width: Int): TianZiGeView {
        dottedWidth = width
        return this
    }

    fun withRadius(value: Int): TianZiGeView {
        radius = value
        return this
    }

    fun withText(text: String): TianZiGeView {
        this.text = text
        return this
    }

    fun withTextBold(bold: Boolean): TianZiGeView {
        textBold = bold
        return this
    }

    fun withTextColor(color: Int): TianZiGeView {
        textColor = color
        return this
    }

    // This only stores the values; nothing is redrawn until the view is invalidated, for example
    // through refreshAll.
    fun setHighlight(indices: List<Int>?, id: Int = 0) {
        strokeIndices = indices
        cacheId = id
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        var width = 0
        // The measure specs are ignored. A null text still reserves one cell of width, while the
        // border and paths use zero cells. Two characters at wordWidth 100 and borderWidth 2
        // measure 204 by 104.
        width += (text?.length ?: 1) * wordWidth
        height += wordHeight
        setMeasuredDimension(width + borderWidth * 2, height + borderWidth * 2)
    }
}
