/*
 * Draws concentric three-quarter rings, one per progress value, each starting at the top (-90°)
 * and sweeping clockwise through 270°. Radial tick lines every 30° carry proportional progress
 * numbers, each ring gets a label at the left, and the centre can show an image or text. onMeasure
 * forces a square, and onSizeChanged caches the centre and outer radius that onDraw and
 * drawCenterContent read. Ring radii come from the same formula in three places (rings, labels,
 * centre content), so changes to ring spacing must stay consistent across them. Setters update
 * state, convert dp to px where needed, and call invalidate.
 */
package top.melmenix.common.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import kotlin.jvm.JvmOverloads
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

/**
 * 四分之一圆环进度条
 *
 * [数据初始化]
 * [setData] 设置最大进度与各环数据
 *
 * [样式调整]
 * [setColors] 批量设置所有环颜色
 * [setRingWidth] 设置圆环宽度与间距
 * [setCenterImage] 设置中心为图片
 * [setCenterText] 设置中心为文字
 *
 */
class QuarterRingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Denominator for both the ring sweep and the tick numbers.
     */
    private var maxProgress: Int = 100
    /**
     * Index 0 is the outermost ring; the list size sets how many rings are drawn, with a minimum
     * of one.
     */
    private var progressValues: List<Int> = mutableListOf(65, 30)
    private var labels: List<String> = mutableListOf("主任务进度", "支线任务")
    /**
     * Looked up by ring index; missing entries fall back to Color.BLUE (finished) or Color.LTGRAY
     * (unfinished) in onDraw.
     */
    private var finishedColors: List<Int> =
        mutableListOf(0xFF1E88E5.toInt(), 0xFF43A047.toInt(), 0xFFFB8C00.toInt())
    private var unfinishedColors: List<Int> =
        mutableListOf(0xFFBBDEFB.toInt(), 0xFFC8E6C9.toInt(), 0xFFFFE0B2.toInt())
    /**
     * Shared by the tick lines and, initially, the tick numbers.
     */
    private val lineColor: Int = 0x55FFFFFF
    private var textColor: Int = 0xFF37474F.toInt()
    private var numberColor: Int = 0xFF90A4AE.toInt()
    private var ringWidthDp: Float = 12f
    private var gapWidthDp: Float = 6f
    private var lineStartOffsetDp: Float = 20f
    private var lineEndExtensionDp: Float = 2f
    private var textPaddingDp: Float = 4f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Pixel versions of the dp fields, computed in init; only ring width, gap and centre padding
     * are recomputed later by setters.
     */
    private var ringWidthPx: Float
    private var gapWidthPx: Float
    private var lineStartPx: Float
    private var lineEndPx: Float
    private var textPaddingPx: Float
    private val rectF = RectF()
    private var centerX = 0f
    private var centerY = 0f
    private var maxRadius = 0f

    /**
     * 中心展示类型
     */
    enum class CenterContentType {
        NONE,
        IMAGE,
        TEXT
    }

    private var centerContentType: CenterContentType = CenterContentType.NONE
    private var centerBitmap: Bitmap? = null
    private var centerText: String = ""
    private var centerTextSizeDp: Float = 14f
    private var centerTextColor: Int = Color.WHITE
    private var centerContentPaddingDp: Float = 0f

    private val centerImagePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val centerTextPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val shaderMatrix = Matrix()

    private var centerContentPaddingPx: Float
    init {
        val density = context.resources.displayMetrics.density
        ringWidthPx = ringWidthDp * density
        gapWidthPx = gapWidthDp * density
        lineStartPx = lineStartOffsetDp * density
        lineEndPx = lineEndExtensionDp * density
        textPaddingPx = textPaddingDp * density
        centerContentPaddingPx = centerContentPaddingDp * density

        // 初始化画笔
        paint.style = Paint.Style.STROKE
        // BUTT caps end each arc exactly at its angle, with no overhang past 0 or 270 degrees.
        paint.strokeCap = Paint.Cap.BUTT
        linePaint.style = Paint.Style.STROKE
        linePaint.strokeWidth = 1f * density
        linePaint.color = lineColor
        textPaint.textSize = 14f * density
        textPaint.color = textColor
        numberPaint.textSize = 10f * density
        // The tick numbers start in lineColor rather than numberColor; setNumberColor replaces it.
        numberPaint.color = lineColor
        numberPaint.textAlign = Paint.Align.CENTER
        centerTextPaint.textAlign = Paint.Align.CENTER
        centerTextPaint.color = centerTextColor
        centerTextPaint.textSize = centerTextSizeDp * density
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // 高度为 0 时按宽度取正方形
        val size = if (widthSize > heightSize && heightSize > 0) heightSize else widthSize
        setMeasuredDimension(size, size)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        centerX = w / 2f
        centerY = h / 2f
        // Reserves lineEndPx so the tick lines can extend past the outer ring. With a 300 px
        // square and lineEndPx 4, the radius is 146 minus paddingEnd.
        maxRadius = min(w, h) / 2f - lineEndPx - paddingEnd
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // An empty values list still draws one ring, at progress 0 through getOrElse.
        val layerCount = max(progressValues.size, 1)

        // 绘制放射线
        for (angle in -90..180 step 30) {
            val radians = Math.toRadians(angle.toDouble())
            val cos = cos(radians).toFloat()
            val sin = sin(radians).toFloat()
            val startX = centerX + lineStartPx * cos
            val startY = centerY + lineStartPx * sin
            val endX = centerX + (maxRadius + lineEndPx) * cos
            val endY = centerY + (maxRadius + lineEndPx) * sin
            canvas.drawLine(startX, startY, endX, endY, linePaint)


            // Maps the angle onto 0..maxProgress and truncates. Angle 0 with max 100 gives
            // 90/270*100 = 33.
            val number = ((angle + 90).toFloat() / 270 * maxProgress).toInt()
            // Numbers sit a fixed 10 px plus textPadding beyond the line end, along the same
            // direction.
            val textX = centerX + (maxRadius + lineEndPx + textPaddingPx+10) * cos
            // Subtracting half of descent plus ascent centres the digits vertically on the
            // computed point.
            val textY = centerY + (maxRadius + lineEndPx + textPaddingPx+10) * sin -
                    (numberPaint.fontMetrics.descent + numberPaint.fontMetrics.ascent) / 2
            canvas.drawText(number.toString(), textX, textY, numberPaint)
        }
        // 绘制圆环
        for (index in 0 until layerCount) {
            // The stroke is centred on the radius, so the outer ring's outer edge touches
            // maxRadius. For example, with maxRadius 146, ring 24 and gap 12, ring 0 gets radius
            // 134 and ring 1 gets 98.
            val radius = maxRadius - ringWidthPx / 2f - index * (ringWidthPx + gapWidthPx)
            // Rings that no longer fit are skipped, along with every ring inside them.
            if (radius <= 0f) {
                break
            }
            val progress = progressValues.getOrElse(index) { 0 }
            // Clamping makes values above max fill the full 270°, and negative values show
            // nothing.
            val sweepAngle = (progress.toFloat() / maxProgress).coerceIn(0f, 1f) * 270

            rectF.set(
                centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius
            )

            paint.strokeWidth = ringWidthPx
            paint.color = unfinishedColors.getOrElse(index) { Color.LTGRAY }
            // The full unfinished track is drawn first so the finished arc paints over its start.
            canvas.drawArc(rectF, -90f, 270f, false, paint)

            paint.color = finishedColors.getOrElse(index) { Color.BLUE }
            canvas.drawArc(rectF, -90f, sweepAngle, false, paint)
        }

        // 标签文本
        val textStartX = paddingLeft - 20f
        for (index in 0 until layerCount) {
            val label = labels.getOrElse(index) { "Layer ${index + 1}" }
            textPaint.color = textColor
            val radius = maxRadius - ringWidthPx / 2f - index * (ringWidthPx + gapWidthPx)
            // centerY - radius is the top of the ring's stroke centreline. Adding half the ring
            // width puts the baseline at the ring's inner edge, beside where its arc starts.
            val textY = centerY - radius + ringWidthPx / 2f
            canvas.drawText(label, textStartX, textY, textPaint)
        }

        // 绘制中心展示内容
        drawCenterContent(canvas, layerCount)
    }

    /**
     * 绘制中心区域的图片或文字
     */
    private fun drawCenterContent(canvas: Canvas, layerCount: Int) {
        if (centerContentType == CenterContentType.NONE) {
            return
        }
        // Uses layerCount even if onDraw skipped rings; a non-positive radius then makes
        // innerRadius negative and the method returns.
        val lastRadius = maxRadius - ringWidthPx / 2f - (layerCount - 1) * (ringWidthPx + gapWidthPx)
        // The inner edge of the innermost ring, shrunk by the centre padding.
        val innerRadius = (lastRadius - ringWidthPx / 2f - centerContentPaddingPx)
        if (innerRadius <= 0f) {
            return
        }
        when (centerContentType) {
            CenterContentType.IMAGE -> {
                val bitmap = centerBitmap ?: return
                // A new shader is built on every draw, using the current bitmap and size.
                val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                shaderMatrix.reset()
                val diameter = innerRadius * 2f
                // Scaling by the shorter side makes the image cover the circle, cropped around the
                // centre. A 200x100 bitmap with diameter 80 scales by 0.8 to 160x80, centred.
                val scale = diameter / min(bitmap.width, bitmap.height)
                shaderMatrix.setScale(scale, scale)
                val dx = centerX - (bitmap.width * scale) / 2f
                val dy = centerY - (bitmap.height * scale) / 2f
                shaderMatrix.postTranslate(dx, dy)
                shader.setLocalMatrix(shaderMatrix)
                centerImagePaint.shader = shader
                canvas.drawCircle(centerX, centerY, innerRadius, centerImagePaint)
            }

            CenterContentType.TEXT -> {
                // The text is centred on the view but not clipped or scaled to innerRadius;
                // innerRadius only decides whether the text is drawn at all.
                val textY = centerY - (centerTextPaint.fontMetrics.descent + centerTextPaint.fontMetrics.ascent) / 2f
                canvas.drawText(centerText, centerX, textY, centerTextPaint)
            }

            else -> Unit
        }
    }

    /********************************************************** 外部方法 ***************************************************************/

    /**
     * 设置圆环数据
     */
    fun setData(max: Int,values: List<Int>,labels: List<String>) {
        // Replaces all three; rings follow values.size, and missing labels show as "Layer n".
        this.maxProgress = max
        this.progressValues = values
        this.labels = labels
        invalidate()
    }

    /**
     * 设置所有圆环颜色
     */
    fun setColors(finished: List<Int>, unfinished: List<Int>) {
        finishedColors = finished
        unfinishedColors = unfinished
        invalidate()
    }

    /**
     * 设置内圈圆环颜色
     */
    fun setInnerRingColor(finishedColor: Int, unfinishedColor: Int) {
        // Index 1 is the second ring from the outside.
        setLayerColor(1, finishedColor, unfinishedColor)
    }

    /**
     * 设置外圈圆环颜色
     */
    fun setOuterRingColor(finishedColor: Int, unfinishedColor: Int) {
        setLayerColor(0, finishedColor, unfinishedColor)
    }

    /**
     * 设置某一层的颜色
     */
    fun setLayerColor(layerIndex: Int, finishedColor: Int, unfinishedColor: Int) {
        if (layerIndex < 0) {
            return
        }
        val newFinished = finishedColors.toMutableList()
        val newUnfinished = unfinishedColors.toMutableList()
        // The highest index both lists must reach. With three colours each and layerIndex 5, both
        // lists are padded to six entries using the onDraw fallback colours.
        val requiredSize = max(layerIndex, max(newFinished.lastIndex, newUnfinished.lastIndex))
        while (newFinished.size <= requiredSize) newFinished.add(Color.BLUE)
        while (newUnfinished.size <= requiredSize) newUnfinished.add(Color.LTGRAY)
        newFinished[layerIndex] = finishedColor
        newUnfinished[layerIndex] = unfinishedColor
        finishedColors = newFinished
        unfinishedColors = newUnfinished
        invalidate()
    }

    /**
     * 设置圆环宽度以及与内环的间距(可选)
     */
    fun setRingWidth(ringWidthDp: Float, betweenGapDp: Float? = null) {
        this.ringWidthDp = ringWidthDp
        // Without an explicit gap, the gap is half the ring width.
        this.gapWidthDp = betweenGapDp ?: (ringWidthDp / 2f)
        val density = resources.displayMetrics.density
        this.ringWidthPx = this.ringWidthDp * density
        this.gapWidthPx = this.gapWidthDp * density
        requestLayout()
        invalidate()
    }

    /**
     * 设置整体透明度
     */
    fun setGlobalAlpha(alpha: Float) {
        // Uses View.alpha, so rings, labels and centre content fade together.
        this.alpha = alpha
    }

    /**
     * 设置中心图片
     */
    fun setCenterImage(bitmap: Bitmap?) {
        centerBitmap = bitmap
        // Passing null turns the centre display off instead of keeping an empty image mode.
        centerContentType = if (bitmap != null) CenterContentType.IMAGE else CenterContentType.NONE
        invalidate()
    }

    /**
     * 设置中心文字
     */
    fun setCenterText(text: String, textColor: Int = Color.WHITE, textSizeDp: Float = 14f) {
        centerText = text
        centerTextColor = textColor
        centerTextSizeDp = textSizeDp
        // Switching to text leaves centerBitmap set but no longer drawn.
        centerContentType = CenterContentType.TEXT
        val density = resources.displayMetrics.density
        centerTextPaint.color = centerTextColor
        centerTextPaint.textSize = centerTextSizeDp * density
        invalidate()
    }

    /**
     * 设置中心内容距离圆环的内边距
     */
    fun setCenterContentPadding(paddingDp: Float) {
        centerContentPaddingDp = paddingDp
        // A larger padding shrinks the image circle; for text it only affects whether innerRadius
        // stays positive.
        centerContentPaddingPx = centerContentPaddingDp * resources.displayMetrics.density
        invalidate()
    }

    /**
     * 清除中心内容
     */
    fun clearCenterContent() {
        centerContentType = CenterContentType.NONE
        centerBitmap = null
        centerText = ""
        invalidate()
    }

    /**
     * 设置每层标题颜色
     */
     fun setLabelColor(color: Int) {
        textColor = color
        // onDraw resets textPaint.color from textColor before each label, so both must change.
        textPaint.color = color
        invalidate()
    }

    /**
     * 设置刻度数字颜色
     */
    fun setNumberColor(color: Int) {
        numberColor = color
        // onDraw reads the colour from numberPaint; the numberColor field itself is not read
        // there.
        numberPaint.color = color
        invalidate()
    }
}
