/*
 * Draws a stack of English four-line ruled rows, each made of four horizontal lines with three
 * equal gaps, plus optional row backgrounds and a separately styled third line. Spacing attributes
 * are resolved in init, and onMeasure may recompute them from the available height. onDraw reads
 * the resolved innerSpacingPx and groupSpacingPx, so what it draws depends on the last measure
 * pass. Text comes either from one auto-wrapped string spread over the rows or from per-row
 * entries; when the auto string is set it is drawn instead of the per-row entries. Text wider than
 * a row is split by cutToFit: the part that fits is centred and clipped in the row, and the rest
 * goes in small semi-transparent type between the third and bottom lines.
 */
package top.melmenix.common.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import kotlin.math.max
import kotlin.math.min
import top.melmenix.common.R
import top.melmenix.common.extension.logI

/**
 * 英语四线三格内容视图
 *
 * - 多行连续铺满
 * - 每行可显示文字，超宽的剩余部分以小字显示在该行第三条线与底线之间
 */
class EnglishRuledPaperView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Number of ruled rows. setRows keeps it at least 1, but the XML value read in init is used as
     * given.
     */
    private var rows: Int = 1
    // 三格内部间距
    private var innerSpacingPx: Float = dpToPx(12f)
    // 格与格之间的间距：默认与内部间距相同
    private var groupSpacingPx: Float = dpToPx(12f)
    // 内部间距倍率：组间距 ≈ 内部间距 × 倍率（>=1）
    private var groupSpacingMultiplier: Float = 1f
    /**
     * ARGB colour of the ruled lines. onDraw also borrows its RGB part to build the default text
     * colour.
     */
    private var lineColor: Int = 0xFF90A4AE.toInt()
    private var lineWidthPx: Float = dpToPx(1f)
    // 文字占单元格高度比例，默认 0.58
    private var textHeightRatio: Float = 0.58f
    private var textSize: Float = 30f
    // 文字与线条的垂直偏移（像素），上移的距离；未手动设置时按内部间距的 10% 计算
    private var textVerticalOffsetPx: Float = 0f
    /**
     * Becomes true once setTextVerticalOffset is called. Until then onMeasure overwrites
     * textVerticalOffsetPx on every pass.
     */
    private var textVerticalOffsetSet: Boolean = false
    // 超出单元格文字颜色（半透明）
    private var overflowTextColor: Int = 0x55000000
    // 文字左右间距（像素）
    private var textPaddingLeftPx: Float = dpToPx(0f)
    private var textPaddingRightPx: Float = dpToPx(0f)

    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 第三条线边框参数，默认同主线
    private var thirdLineColor: Int? = null
    private var thirdLineWidthPx: Float? = null
    /**
     * Used only when a third-line colour or width attribute was given; otherwise the third line is
     * drawn with linePaint.
     */
    private val thirdPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    // 每行背景颜色（不设置则无背景）
    private var rowBackgroundColor: Int? = null
    private val bgPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Per-row texts keyed by row index, checked against rows at insert time. Entries for rows
     * later removed by setRows stay in the map, but onDraw only reads indices below rows.
     */
    private val rowTexts: MutableMap<Int, RowText> = mutableMapOf()

    /**
     * Records whether the XML supplied each spacing. getDimension returns the default either way,
     * so these flags are the only way to tell. When neither is set, onMeasure derives the spacing
     * from the height.
     */
    private var hasInnerSpacingAttr: Boolean = false
    private var hasGroupSpacingAttr: Boolean = false
    // 内容内边距（水平/垂直）
    private var contentPaddingHpx: Float = 0f
    private var contentPaddingVpx: Float = 0f

    // 自动分行文字（默认超过一行自动换行）
    private var autoText: String? = null
    /**
     * A value of 0 means "unset": onDraw then falls back to the line-derived default colour.
     */
    private var autoTextColor: Int = 0
    private var autoTextTypeface: Typeface? = null

    init {
        // The TypedArray must be recycled once every attribute has been read, which happens
        // further down.
        val a = context.obtainStyledAttributes(attrs, R.styleable.EnglishRuledPaperView)
        rows = a.getInt(R.styleable.EnglishRuledPaperView_rows, rows)
        // hasValue is read before getDimension, because getDimension would silently return the
        // default and hide whether the attribute was present.
        hasInnerSpacingAttr = a.hasValue(R.styleable.EnglishRuledPaperView_innerSpacing)
        hasGroupSpacingAttr = a.hasValue(R.styleable.EnglishRuledPaperView_groupSpacing)
        innerSpacingPx = a.getDimension(R.styleable.EnglishRuledPaperView_innerSpacing, innerSpacingPx)
        // 组间距：优先用 attr；若只给了 innerSpacing 则按倍率推导；两者都未给才使用默认 12dp。
        groupSpacingPx = a.getDimension(R.styleable.EnglishRuledPaperView_groupSpacing, groupSpacingPx)
        lineColor = a.getColor(R.styleable.EnglishRuledPaperView_lineColor, lineColor)
        lineWidthPx = a.getDimension(R.styleable.EnglishRuledPaperView_lineWidth, lineWidthPx)
        // 可选第三条线
        if (a.hasValue(R.styleable.EnglishRuledPaperView_thirdLineColor)) {
            thirdLineColor = a.getColor(R.styleable.EnglishRuledPaperView_thirdLineColor, lineColor)
        }
        if (a.hasValue(R.styleable.EnglishRuledPaperView_thirdLineWidth)) {
            thirdLineWidthPx = a.getDimension(R.styleable.EnglishRuledPaperView_thirdLineWidth, lineWidthPx)
        }
        // 每行背景色
        if (a.hasValue(R.styleable.EnglishRuledPaperView_rowBackgroundColor)) {
            rowBackgroundColor = a.getColor(R.styleable.EnglishRuledPaperView_rowBackgroundColor, 0)
        }

        // 内边距
        contentPaddingHpx = a.getDimension(R.styleable.EnglishRuledPaperView_contentPaddingHorizontal, 0f)
        contentPaddingVpx = a.getDimension(R.styleable.EnglishRuledPaperView_contentPaddingVertical, 0f)

        a.recycle()

        // 应用组间距倍率及双值联动
        groupSpacingMultiplier = groupSpacingMultiplier.coerceIn(1f, 5f)
        when {
            // 两者都设置：按两者比例校正倍率，再由内部间距推出组间距
            hasInnerSpacingAttr && hasGroupSpacingAttr -> {
                val inner = innerSpacingPx
                val group = groupSpacingPx
                // Example: innerSpacing 10px and groupSpacing 30px give ratio 3, and
                // groupSpacingPx stays 30. A groupSpacing of 5px gives 0.5, which is clamped to 1,
                // so groupSpacingPx is raised to 10.
                val ratio = (group / inner).coerceIn(1f, 5f)
                groupSpacingMultiplier = ratio
                groupSpacingPx = innerSpacingPx * groupSpacingMultiplier
            }
            // 只设定内部间距：组间距 = 内部间距 × 倍率
            hasInnerSpacingAttr && !hasGroupSpacingAttr -> {
                groupSpacingPx = innerSpacingPx * groupSpacingMultiplier
            }
            // 只设定组间距：内部间距 = 组间距 ÷ 倍率
            !hasInnerSpacingAttr && hasGroupSpacingAttr -> {
                innerSpacingPx = groupSpacingPx / groupSpacingMultiplier
            }
        }

        // All three paints are set up once here; later setters do not touch their colours or
        // widths.
        linePaint.style = Paint.Style.STROKE
        linePaint.color = lineColor
        linePaint.strokeWidth = lineWidthPx

        thirdPaint.style = Paint.Style.STROKE
        thirdPaint.color = thirdLineColor ?: lineColor
        thirdPaint.strokeWidth = thirdLineWidthPx ?: lineWidthPx

        bgPaint.style = Paint.Style.FILL
        rowBackgroundColor?.let { bgPaint.color = it }

        // Centre alignment lets every drawText call pass width / 2f as x, so text is centred on
        // the view rather than on the padded area.
        textPaint.textAlign = Paint.Align.CENTER
        autoTextColor = 0x33000000
        // Default typeface for the auto text. setRowText(text, …) replaces it only when a non-null
        // typeface is passed.
        autoTextTypeface = Typeface.create(Typeface.createFromAsset(getContext()?.assets, "font/hengshui.ttf"), Typeface.NORMAL)
    }

    /**
     * requestLayout is needed because the measured height depends on the row count; invalidate
     * then redraws with the new rows.
     */
    fun setRows(rows: Int) {
        val r = rows.coerceAtLeast(1)
        if (this.rows != r) {
            this.rows = r
            requestLayout()
            invalidate()
        }
    }

    /**
     * The ratio is not validated. Text size is computed from it in onDraw, so only a redraw is
     * requested.
     */
    fun setTextHeightRatio(ratio: Float) {
        this.textHeightRatio = ratio
        invalidate()
    }

    /**
     * A positive value raises the text, because onDraw subtracts it from the baseline. Setting the
     * flag stops onMeasure from resetting it to 10% of the inner spacing.
     */
    fun setTextVerticalOffset(dp: Float) {
        this.textVerticalOffsetPx = dpToPx(dp)
        textVerticalOffsetSet = true
        invalidate()
    }

    /**
     * Out-of-range rows are silently ignored. A null colour is stored as 0, which onDraw treats as
     * "use the default text colour".
     */
    fun setRowText(row: Int, text: String, color: Int? = null, typeface: Typeface? = null) {
        if (row !in 0 until rows) return
        rowTexts[row] = RowText(text, color ?: 0, typeface)
        invalidate()
    }

    /**
     * Sets the auto-wrapped text, which takes precedence over all per-row texts. A null colour or
     * typeface keeps the previous value rather than resetting it.
     */
    fun setRowText(text: String, color: Int? = null, typeface: Typeface? = null) {
        autoText = text
        if (color != null) autoTextColor = color
        if (typeface != null) autoTextTypeface = typeface
        invalidate()
    }

    fun clearRowText(row: Int) {
        rowTexts.remove(row)
        invalidate()
    }

    fun clearAutoText() {
        autoText = null
        invalidate()
    }

    /**
     * Width is always the given size, whatever its mode. Only the height is computed here.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = MeasureSpec.getSize(widthMeasureSpec)
        val hSpec = MeasureSpec.getMode(heightMeasureSpec)
        val hSize = MeasureSpec.getSize(heightMeasureSpec)

        // 1) 未指定内部间距/组间距且高度约束明确时：根据可用高度反推内部间距，使四条线完整
        val innerAuto = !hasInnerSpacingAttr && !hasGroupSpacingAttr
        if (innerAuto && hSpec != MeasureSpec.UNSPECIFIED) {
            // Vertical space left for the gaps after view padding and content padding on both
            // sides are removed.
            val availableForGaps = hSize.toFloat() - paddingTop - paddingBottom - contentPaddingVpx * 2
            // Each row has four strokes of lineWidthPx.
            val totalLineArea = rows.toFloat() * 4 * lineWidthPx
            // innerSpacingPx * (3 * rows + G * (rows - 1)) = availableForGaps - totalLineArea
            val coefficient = 3 * rows + groupSpacingMultiplier * (max(0, rows - 1))
            if (coefficient > 0f) {
                var inner = (availableForGaps - totalLineArea) / coefficient
                val minInner = dpToPx(4f)
                // Zero, negative or non-finite results, such as an AT_MOST size of 0, fall back to
                // 4dp. The content can then be taller than the measured height.
                if (inner.isNaN() || inner.isInfinite() || inner < minInner) {
                    inner = minInner
                }
                innerSpacingPx = inner
                groupSpacingPx = innerSpacingPx * groupSpacingMultiplier
            }
        } else {
            // 2) 任一提供则联动另一个
            if (!hasGroupSpacingAttr) {
                groupSpacingPx = innerSpacingPx * groupSpacingMultiplier
            }
            if (!hasInnerSpacingAttr) {
                innerSpacingPx = groupSpacingPx / groupSpacingMultiplier
            }
        }

        // 未手动设置时，文字偏移取内部间距的 10%
        if (!textVerticalOffsetSet) {
            // Recomputed on every measure until setTextVerticalOffset is called, so it follows the
            // derived inner spacing.
            textVerticalOffsetPx = innerSpacingPx * 0.1f
        }

        // 基于当前 innerSpacingPx 计算总高度
        val rowHeight = (innerSpacingPx + lineWidthPx) * 3 + lineWidthPx
        val contentHeight = rows * rowHeight + groupSpacingPx * (max(0, rows - 1))
        val desiredHeight = (paddingTop + paddingBottom + contentHeight).toInt() + (contentPaddingVpx * 2).toInt()

        // EXACTLY uses hSize even when fixed spacing makes the content taller or shorter; rows are
        // not scaled to fit.
        val height = when (hSpec) {
            MeasureSpec.EXACTLY -> hSize
            MeasureSpec.AT_MOST -> min(desiredHeight, hSize)
            else -> desiredHeight
        }
        val width = w
        setMeasuredDimension(width, height)
    }

    public override fun onDraw(canvas: Canvas) {
        val contentLeft = paddingLeft + contentPaddingHpx
        val contentRight = width - paddingRight - contentPaddingHpx
        // 文字可用宽度：在内容宽度基础上收缩左右内边距
        val textLeft = contentLeft + textPaddingLeftPx
        val textRight = contentRight - textPaddingRightPx
        val contentTop = paddingTop + contentPaddingVpx
        val rowHeight = (innerSpacingPx + lineWidthPx) * 3 + lineWidthPx

        // Strokes are centred on their y, so starting half a line width down keeps the top stroke
        // inside the content area.
        var current = contentTop + lineWidthPx / 2

        val totalRows = rows
        for (r in 0 until totalRows) {
            // 每格背景：包住本格的四线
            rowBackgroundColor?.let { color ->
                val bgTop = current - lineWidthPx / 2
                val bgBottom = bgTop + rowHeight
                canvas.drawRect(contentLeft, bgTop, contentRight, bgBottom, bgPaint)
            }

            // 行内4条线：第三条（索引2）使用第三条线的画笔
            val drawLine = { y: Float, s: Boolean -> if (s) canvas.drawLine(contentLeft, y, contentRight, y, if (thirdLineColor == null && thirdLineWidthPx == null) linePaint else thirdPaint) else canvas.drawLine(contentLeft, y, contentRight, y, linePaint) }
            // 顶线
            drawLine(current, false)
            // 第二条
            current += innerSpacingPx + lineWidthPx
            drawLine(current, false)
            // 第三条
            current += innerSpacingPx + lineWidthPx
            drawLine(current, true)
            // 底线
            current += innerSpacingPx + lineWidthPx
            drawLine(current, false)

            // 下一行起点：上一行底线已经通过 current 累加到；补 group 间距
            if (r != totalRows - 1) {
                current += groupSpacingPx
            }
        }

        // 文字
        val baseTop = paddingTop + contentPaddingVpx + lineWidthPx / 2
        // 默认文字颜色：线条颜色加 0x55 透明度
        val defaultTextColor = 0x55000000 or (lineColor and 0x00FFFFFF)

        autoText?.let { originalText ->
            // 自动换行：从上到下最多 rows 行
            // 配色与字体：统一使用 autoTextColor / autoTextTypeface（若未设定则沿用默认）。
            val color = if (autoTextColor != 0) autoTextColor else defaultTextColor
            textPaint.color = color
            textPaint.typeface = autoTextTypeface ?: Typeface.DEFAULT

            // 动态字号（基于高度比例，不小于 8dp）
            textPaint.textSize = 10f
            val metrics = textPaint.fontMetrics
            val unitHeight = metrics.descent - metrics.ascent
            var adjustedSize = (rowHeight * textHeightRatio) / unitHeight
            val minDp = dpToPx(8f)
            val minSp = minDp / 10f
            if (adjustedSize < minSp) adjustedSize = minSp
            textPaint.textSize = adjustedSize * 10f
            val availWLine = textRight - textLeft
            val trimmed = originalText.trim()
            // Blank or whitespace-only text yields no tokens, so no lines are built and nothing is
            // drawn.
            val tokens = trimmed.split("\\s+".toRegex()).filter { it.isNotEmpty() }
            val lines = mutableListOf<String>()
            // Greedy word wrap runs when the word count differs from rows. When it equals rows,
            // each row gets exactly one word.
            if (tokens.isNotEmpty() && tokens.size != rows ) {
                var current = StringBuilder()
                for (i in tokens.indices) {
                    val word = tokens[i]
                    val testStr = if (current.isEmpty()) word else current.toString() + " " + word
                    val fits = textPaint.measureText(testStr) <= availWLine
                    // A word is always placed on an empty line even if it alone is too wide; the
                    // drawing step splits it later with cutToFit.
                    if (fits || current.isEmpty()) {
                        // 仍能放入当前行，继续追加
                        if (current.isEmpty()) current.append(word) else current.append(" ").append(word)
                    } else {
                        // 换行：当前行收尾，开始新词
                        if ((lines.size + 1) < rows) {
                            lines.add(current.toString())
                            current = StringBuilder(word)
                        } else {
                            // 最后一行：把剩余全部词追加到末行，超出部分在绘制时裁剪

                            if (current.isEmpty()) current.append(word) else current.append(" ").append(word)
                            logI("visionText auto current $current lines.size ${lines.size} rows $rows i $i ..... ${tokens.subList(i + 1, tokens.size)}")
                            if (i + 1 < tokens.size) {
                                tokens.subList(i + 1, tokens.size).forEach { remain ->
                                    current.append(" ").append(remain)
                                }
                            }
                            lines.add(current.toString())
                            break
                        }
                    }
                }
                // On the break path lines already holds at least rows entries, so this check keeps
                // the last line from being added twice.
                if (lines.size < rows && current.isNotEmpty()) lines.add(current.toString())
            } else if (tokens.isNotEmpty()) {
                // 词数与行数相同：每行一个词
                for (i in 0 until rows) {
                    lines.add(tokens[i])
                }
            }

            // 绘制：居中显示
            val maxLines = min(rows, lines.size)
            // A single line that is too wide is only clipped to the text area; unlike the
            // multi-line path, it gets no overflow line below.
            if (maxLines == 1 && textPaint.measureText(lines[0]) > availWLine) {
                // 单行且超出宽度：不换行，仅左右裁剪
                val row = 0
                val topLimit = baseTop + row * (rowHeight + groupSpacingPx) - lineWidthPx / 2
                val cellCenter = topLimit + rowHeight / 2
                val fm = textPaint.fontMetrics
                // Subtracting half of ascent + descent puts the glyph box's middle on the cell
                // centre; the offset then lifts it.
                var baseline = cellCenter - (fm.ascent + fm.descent) / 2 - textVerticalOffsetPx
                val clipLeft = textLeft
                val clipRight = textRight
                canvas.save()
                canvas.clipRect(clipLeft, topLimit, clipRight, topLimit + rowHeight)
                canvas.drawText(lines[0], width / 2f, baseline, textPaint)
                canvas.restore()
                return
            } else {
                // 多行或未超宽：按行绘制
                textPaint.textAlign = Paint.Align.CENTER
                // Size and colour are reset on each row because the overflow branch switches the
                // paint to 14dp and the overflow colour.
                for (row in 0 until maxLines) {
                    textPaint.color = color
                    // 动态字号（不小于 8dp）
                    var adjustedSize = (rowHeight * textHeightRatio) / unitHeight
                    val minDp  = dpToPx(8f)
                    val minSp = minDp / 10f
                    if (adjustedSize < minSp) adjustedSize = minSp
                    textPaint.textSize = adjustedSize * 10f
                    val topLimit = baseTop + row * (rowHeight + groupSpacingPx) - lineWidthPx / 2
                    val cellCenter = topLimit + rowHeight / 2
                    val fm = textPaint.fontMetrics
                    var baseline = cellCenter - (fm.ascent + fm.descent) / 2 - textVerticalOffsetPx

                    val clipLeft = textLeft
                    val clipRight = textRight

                    var fitted = lines[row]
                    logI("visionText auto text $fitted availWLine $availWLine ${textPaint.measureText(fitted)}")
                    if (textPaint.measureText(fitted) > availWLine) {
                        // 超宽：能放下的前段绘制在本格，剩余部分绘制在下方
                        val byteSize = cutToFit(fitted, availWLine)

                        canvas.save()
                        canvas.clipRect(clipLeft, topLimit, clipRight, topLimit + rowHeight)
                        canvas.drawText(byteSize.first, width / 2f, baseline, textPaint)
                        canvas.restore()
                        
                        // 剩余文字区域：第三条线到底线之间
                        var modifiedTopLimit = topLimit + lineWidthPx / 2 + innerSpacingPx + lineWidthPx  +  innerSpacingPx + lineWidthPx

                        val modifiedRowHeight = innerSpacingPx + lineWidthPx
                        // The size is set before reading the metrics so the overflow baseline is
                        // centred with the small font's metrics.
                        textPaint.textSize = dpToPx(14f)
                        val modifiedFm = textPaint.fontMetrics
                        var modifiedBaseline = modifiedTopLimit + innerSpacingPx / 2 - (modifiedFm.ascent + modifiedFm.descent) / 2 - textVerticalOffsetPx


                        // 绘制剩余文字：半透明颜色，文字大小为14dp
                        val rest = byteSize.second
                        logI("visionText auto text $fitted rest $rest ...${byteSize}")
                        if (rest.isNotEmpty()) {
                            textPaint.textSize = dpToPx(14f)
                            textPaint.textAlign = Paint.Align.CENTER
                            textPaint.color = overflowTextColor
                            
                            canvas.save()
                            // This clip uses the content bounds, while the per-row branch below
                            // clips the overflow to the text bounds.
                            canvas.clipRect(contentLeft, modifiedTopLimit, contentRight, modifiedTopLimit + modifiedRowHeight)
                            canvas.drawText(rest, width / 2f, modifiedBaseline, textPaint)
                            canvas.restore()
                        }
                    } else {
                        // 水平居中
                        textPaint.textAlign = Paint.Align.CENTER
                        canvas.drawText(fitted, width / 2f, baseline, textPaint)
                    }
                }
            }
            // Returning here means per-row texts are never drawn while auto text is set.
            return
        }

        // 指定位置文本（按行）
        for (row in 0 until rows) {
            // Rows without an entry draw only their lines.
            val rt = rowTexts[row] ?: continue

            // 顶部位置
            val topLimit = baseTop + row * (rowHeight + groupSpacingPx) - lineWidthPx / 2

            // 居中 baseline：让文字在单元格内居中
            val cellCenter = topLimit + rowHeight / 2

            // 设置文字颜色与字体
            textPaint.color = rt.color
            // A colour of 0 (including a null colour passed to setRowText) selects the
            // line-derived default colour.
            if (rt.color == 0) {
                textPaint.color = defaultTextColor
            }
            textPaint.typeface = rt.typeface ?: Typeface.DEFAULT
            // 动态字号（基于高度比例，不小于 8dp）
            textPaint.textSize = 10f
            val metrics = textPaint.fontMetrics
            val unitHeight = metrics.descent - metrics.ascent
            var adjustedSize = (rowHeight * textHeightRatio) / unitHeight
            val minDp  = dpToPx(8f)
            val minSp = minDp / 10f
            if (adjustedSize < minSp) adjustedSize = minSp
            textPaint.textSize = adjustedSize * 10f
            val fm1 = textPaint.fontMetrics
            val baseline = cellCenter - (fm1.ascent + fm1.descent) / 2 - textVerticalOffsetPx

            val contentWidth = textRight - textLeft
            var clipLeft = textLeft
            var clipRight = textRight
            var fitted = rt.text
            if (textPaint.measureText(fitted) > contentWidth) {
                canvas.save()
                canvas.clipRect(clipLeft, topLimit, clipRight, topLimit + rowHeight)
                canvas.drawText(cutToFit(fitted, contentWidth).first,width / 2f, baseline, textPaint)
                canvas.restore()

                // 剩余文字区域：第三条线到底线之间
                var modifiedTopLimit = topLimit + lineWidthPx / 2 + innerSpacingPx + lineWidthPx  +  innerSpacingPx + lineWidthPx

                val modifiedRowHeight = innerSpacingPx + lineWidthPx
                // Same text and width as the call above, so the pair is the same and rest is the
                // part that did not fit.
                val rest = cutToFit(fitted, contentWidth).second
                textPaint.textSize = dpToPx(14f)
                val modifiedFm = textPaint.fontMetrics
                var modifiedBaseline = modifiedTopLimit + innerSpacingPx / 2 - (modifiedFm.ascent + modifiedFm.descent) / 2 - textVerticalOffsetPx

                // 绘制剩余文字：半透明颜色，文字大小为14dp
                if (rest.isNotEmpty()) {
                    textPaint.textSize = dpToPx(14f)
                    textPaint.textAlign = Paint.Align.CENTER
                    textPaint.color = overflowTextColor
                    
                    canvas.save()
                    canvas.clipRect(clipLeft, modifiedTopLimit, clipRight, modifiedTopLimit + modifiedRowHeight)
                    canvas.drawText(rest, width / 2f, modifiedBaseline, textPaint)
                    canvas.restore()
                }
            } else {
                // 水平居中
                textPaint.textAlign = Paint.Align.CENTER
                canvas.drawText(fitted, width / 2f, baseline, textPaint)
            }
        }
    }

    /**
     * 将字符串裁剪到指定最大像素宽度，返回能放下的前段与（去掉开头空白的）剩余部分
     */
    private fun cutToFit(text: String, maxWidth: Float): Pair<String,String> {
        // Grows the prefix one character at a time and stops at the first prefix that is too wide.
        // Example: if "hel" measures 45 and "hell" 55 with maxWidth 50, it returns "hel" and the
        // trimmed rest. The empty prefix measures 0, so with a non-negative width lastFit is at
        // least 0 and the result may be ("", whole text).
        var lastFit = 0
        for (i in 0..text.length) {
            val candidate = text.substring(0, i)
            val fits = textPaint.measureText(candidate) <= maxWidth
            if (fits) lastFit = i else break
        }
        val clipped = text.substring(0, lastFit)
        val remaining = if (lastFit < text.length) text.substring(lastFit).trimStart() else ""
        return Pair<String,String>(clipped, remaining)
    }

    /**
     * Multiplies by screen density. Example: at density 2.0, 12dp becomes 24px.
     */
    private fun dpToPx(dp: Float): Float = dp * resources.displayMetrics.density

    /**
     * 指定行的文字、颜色与字体
     */
    data class RowText(val text: String, val color: Int, val typeface: Typeface?)
}
