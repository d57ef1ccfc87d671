/*
 * Renders a character given as JSON stroke outlines and median lines, either as a static filled
 * glyph whose fill color depends on a score, or as a looping stroke-by-stroke writing animation.
 * loadHanziData parses the JSON, turns each outline string into a Path with svgToPath, builds a
 * polyline Path from each median, and precomputes per-stroke durations and median end points, all
 * sharing one stroke index. startAnimation chains one ValueAnimator per median; each update sets
 * currentStrokeIndex and animationProgress and invalidates, and onDraw reads them through
 * drawAnimatedStroke. Data must be loaded before startAnimation, because the animators are built
 * from medianPaths at that moment.
 */
package top.melmenix.common.HanziWriter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import top.melmenix.common.extension.safeGet
import kotlin.math.max

// ==================== 主视图类 ====================
class CnStrokeRadicalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * waterColor feeds the watermark paint, reColor is the fill used when the score is -1,
     * greenColor seeds scorePaint and guideColor colors the animated highlight.
     */
    private val waterColor = Color.parseColor("#000000")
    private val reColor = Color.parseColor("#98989D")
    private val yellowColor = Color.parseColor("#F9BD35")
    private val greenColor = Color.parseColor("#44A94F")
    private val userColor = Color.parseColor("#000000")
    private val guideColor = Color.parseColor("#3F88FA")

    /**
     * Base stroke paint; scorePaint, animatePaint and each framePaint are built with the Paint
     * copy constructor, so they start from these settings and then override color and style.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 10f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }

    private val scorePaint = Paint(paint).apply {
        style = Paint.Style.FILL
        color = greenColor
    }
    /**
     * alpha 60 here is overridden to 20 on every stroke in drawWatermarkCharacter.
     */
    val watermarkPaint = Paint().apply {
        color = waterColor
        style = Paint.Style.FILL
        strokeWidth = 1f
        alpha = 60
    }

    private val animatePaint = Paint(paint).apply {
        color = Color.LTGRAY
        style = Paint.Style.FILL
    }

    private val blackPaint = Paint().apply {
        color = Color.BLACK
        style = Paint.Style.FILL
        strokeWidth = 1f
    }

    /**
     * Percentage from 0 to 100 of the median drawn for the current stroke, written by the
     * animators.
     */
    private var animationProgress = 0f
    /**
     * A value of -1 makes onDraw fill the strokes gray; any other value fills them black.
     */
    private var avgScore = 0

    private var hanziData: HanziData? = null
    private var strokePaths: List<Path> = emptyList()
    private var medianPaths: List<Path> = emptyList()
    private var mode: Mode = Mode.DRAW_SCORE

    private var highlightRadical = false
    private var radicalColor = Color.RED

    /**
     * Bounds of the first stroke only, filled in loadHanziData and used by onDraw to position the
     * whole glyph.
     */
    private val arrowBounds = RectF()
    /**
     * Larger side of the first stroke's bounds; above 400 the glyph is drawn 10% smaller.
     */
    private var maxDim = 0f

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stroke data lives in a 1024-unit box, so a 512 px wide view gives scaleX 0.5.
        var scaleX = measuredWidth / 1024f
        var scaleY = measuredHeight / 1024f
        if (maxDim > 400) {
            scaleX *= 0.9f
            scaleY *= 0.9f
        } else if (maxDim < 0) {
            scaleX *= 1.1f
            scaleY *= 1.1f
        }

        // Flip then shift so data y = 900 lands at the top edge and larger y values go up the
        // screen; the scale then pivots on that same line so the top edge stays fixed.
        canvas.scale(1f, -1f) // y 轴取反
        canvas.translate(0f, -900.0f) // 恢复到正常坐标区域
        canvas.scale(scaleX, scaleY, 0f, 900f)

        val count = canvas.save()
        canvas.translate(0f, 0f)
        try {
            // Example at scale 0.5 with first-stroke center (400, 500): moveX is 624 and the x
            // shift is 624 / 2 * 0.5 = 156; moveY is 524 / 2 + 62 = 324 and the y shift is -162.
            val moveX = 1024f - arrowBounds.centerX()
            val moveY = (1024f - arrowBounds.centerY()) / 2f + 62f

            // Center the character in the view
            val transcMatrix = Matrix().apply {
                postTranslate(moveX / 2f * scaleX, -moveY * scaleY)
            }

            // In animation mode the offset is applied to the canvas, so drawAnimatedStroke can
            // draw untransformed paths; the finally block still restores the canvas after the
            // return.
            if (mode == Mode.ANIMATE) {
                canvas.concat(transcMatrix)
                drawAnimatedStroke(canvas)
                return
            }

            // Static mode: every outline is filled with the score color, which ends up gray for a
            // score of -1 and black for anything else.
            strokePaths.forEachIndexed { _, path ->
                scorePaint.color = if (avgScore >= 60f) greenColor else reColor
                if (avgScore == -1) {
                    scorePaint.color = reColor
                } else {
                    scorePaint.color = Color.BLACK
                }
                val transformed = Path()
                path.transform(transcMatrix, transformed)
                canvas.drawPath(transformed, scorePaint)
            }
        } finally {
            canvas.restoreToCount(count)
        }
    }

    /**
     * Same fill rule as onDraw, but the offset moves the center of the first stroke's bounds to
     * the canvas origin instead.
     */
    private fun drawByScore(canvas: Canvas?) {
        canvas?.run {
            val count = save()
            translate(0f, 0f)
            try {
                // Move the character's center to the origin
                val transcMatrix = Matrix().apply {
                    postTranslate(-arrowBounds.centerX(), -arrowBounds.centerY())
                }

                strokePaths.forEachIndexed { _, path ->
                    scorePaint.color = if (avgScore >= 60f) greenColor else reColor
                    if (avgScore == -1) {
                        scorePaint.color = reColor
                    } else {
                        scorePaint.color = Color.BLACK
                    }
                    val transformed = Path()
                    path.transform(transcMatrix, transformed)
                    drawPath(transformed, scorePaint)
                }
            } finally {
                restoreToCount(count)
            }
        }
    }

    /**
     * Parses whitespace-separated absolute commands: a token matching one uppercase letter sets
     * the command and any other token is read as a number. "M 10 20 30 40" gives moveTo(10, 20)
     * then lineTo(30, 40), because M switches to L for the points that follow it.
     */
    private fun svgToPath(svgPath: String): Path {
        val path = Path()
        val tokens = svgPath.split("\\s+".toRegex())
        var currentCommand = ' '
        var i = 0

        while (i < tokens.size) {
            if (tokens[i].matches(Regex("[MLQCSTZ]"))) {
                currentCommand = tokens[i][0]
            } else {
                // Numbers before any command are treated as line points.
                if (currentCommand == ' ') currentCommand = 'L'

                when (currentCommand) {
                    'M' -> {
                        // Each branch consumes its numbers with i++ and leaves i on its last
                        // number; the increment at the end of the loop then moves past it.
                        val x = tokens[i++].toFloat()
                        val y = tokens[i].toFloat()
                        path.moveTo(x, y)
                        currentCommand = 'L'
                    }

                    'L' -> {
                        val x = tokens[i++].toFloat()
                        val y = tokens[i].toFloat()
                        path.lineTo(x, y)
                    }

                    'Q' -> {
                        val x1 = tokens[i++].toFloat()
                        val y1 = tokens[i++].toFloat()
                        val x = tokens[i++].toFloat()
                        val y = tokens[i].toFloat()
                        path.quadTo(x1, y1, x, y)
                    }

                    'C' -> {
                        val x1 = tokens[i++].toFloat()
                        val y1 = tokens[i++].toFloat()
                        val x2 = tokens[i++].toFloat()
                        val y2 = tokens[i++].toFloat()
                        val x = tokens[i++].toFloat()
                        val y = tokens[i].toFloat()
                        path.cubicTo(x1, y1, x2, y2, x, y)
                    }

                    'Z' -> {
                        path.close()
                    }
                }
            }
            i++
        }
        return path
    }

    /**
     * Radical strokes are picked by matching the stroke index against radStrokes when
     * highlightRadical is set.
     */
    private fun drawWatermarkCharacter(canvas: Canvas?) {
        strokePaths.forEachIndexed { index, path ->
            val offSetRad = hanziData?.radStrokes
            watermarkPaint.color = if (highlightRadical && offSetRad?.contains(index) == true) {
                radicalColor
            } else {
                waterColor
            }
            // Assigning color also resets alpha from that color, so alpha must be set again after
            // it on each stroke.
            watermarkPaint.alpha = 20
            canvas?.drawPath(path, watermarkPaint)
        }
    }

    /**
     * Outlines every stroke in gray using a fresh copy of the 10 px base paint.
     */
    private fun drawFrameStrokes(canvas: Canvas?) {
        val framePaint = Paint(paint).apply {
            color = Color.GRAY
            style = Paint.Style.STROKE
        }
        strokePaths.forEach { path ->
            canvas?.drawPath(path, framePaint)
        }
    }

    /**
     * Any parse or cast failure is caught and logged; fields already assigned before the failure,
     * such as avgScore, hanziData or strokePaths, keep their new values while later ones keep the
     * old.
     */
    fun loadHanziData(svgJson: String, avgScore: Int) {
        try {
            this.avgScore = avgScore
            // Gson reads untyped JSON numbers as Double, which is why medians and radStrokes are
            // cast to Double lists and converted afterwards.
            val type = object : TypeToken<Map<String, Any>>() {}.type
            val rawData = Gson().fromJson<Map<String, Any>>(svgJson, type)

            // A missing or differently shaped "strokes" or "medians" entry throws here and lands
            // in the catch block.
            val strokes = rawData["strokes"] as List<String>
            val medians = rawData["medians"] as List<List<List<Double>>>
            val radStrokes = if (rawData["radStrokes"] != null) {
                rawData["radStrokes"] as List<Double>
            } else {
                emptyList()
            }

            // 正确转换中线数据
            val medianList = medians.map { median ->
                median.map { point ->
                    point[0].toFloat() to point[1].toFloat()
                }
            }

            val radicalStrokes = radStrokes.map { it.toInt() }

            hanziData = HanziData(strokes, medianList, radicalStrokes)

            // 解析笔画路径
            strokePaths = hanziData?.strokes?.map { svgToPath(it) } ?: emptyList()
            // Throws on an empty stroke list, leaving the median-derived fields unchanged.
            strokePaths.get(0).computeBounds(arrowBounds, true)
            maxDim = max(arrowBounds.width(), arrowBounds.height());

            // 解析中线路径
            medianPaths = hanziData?.medians?.map { median ->
                Path().apply {
                    // The first median point starts the path and each later point is joined with a
                    // straight segment.
                    median.forEachIndexed { index, point ->
                        if (index == 0) {
                            moveTo(point.first, point.second)
                        } else {
                            lineTo(point.first, point.second)
                        }
                    }
                }
            } ?: emptyList()

            // 预计算动画时长
            medianMill = hanziData?.medians?.map {
                // Durations are continuous across the limits: 4 points gives 500 ms, 8 gives 800
                // ms, 15 gives 1500 ms, and 20 is capped at 1500 ms.
                when {
                    it.size < 5 -> 500L // 短笔画快速书写
                    it.size > 15 -> 1500L // 长笔画慢写
                    else -> it.size * 100L
                }
            } ?: emptyList()

            //转换为相对坐标
            targetStrokes = hanziData?.medians?.map { stroke ->
                stroke.map { pair ->
                    Pair(pair.first / 1024, pair.second / 1024)
                }
            } ?: emptyList()
            // Cleared first so loading new data replaces the previous start and end points instead
            // of appending to them.
            headTailPoints.clear()
            hanziData?.medians?.let {
                it.forEach { stoke ->
                    headTailPoints.add(ArrayList<Pair<Float, Float>>().apply {
                        // first() and last() throw on an empty median, which is caught below.
                        add(stoke.first())
                        add(stoke.last())
                    })
                }
            }
            postInvalidate()
        } catch (e: Exception) {
            Log.e("visionText", "Load error: ${e.message}")

        }
    }

    /**
     * Per-stroke durations in milliseconds, aligned by index with medianPaths.
     */
    private var medianMill: List<Long> = emptyList()
    /**
     * Set by the running animator's updates; equal to strokePaths.size once the whole sequence has
     * ended.
     */
    private var currentStrokeIndex = 0
    private var isAnimating = false
    private var animator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var targetStrokes = listOf<List<Pair<Float, Float>>>()
    private var headTailPoints = ArrayList<ArrayList<Pair<Float, Float>>>()
    /**
     * Wide guide brush; drawAnimatedStroke uses it only with SRC_IN so its color is clipped to the
     * current stroke's outline.
     */
    val thickPaint: Paint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 100f
        color = guideColor
    }

    private fun createAnimation(): AnimatorSet {
        val set = AnimatorSet()


        // One 0 to 100 animator per median, falling back to 400 ms when no duration is found for
        // that index.
        val strokeAnimList = medianPaths.mapIndexed { index, _ ->
            ValueAnimator.ofFloat(0f, 100f).apply {
                duration = medianMill.safeGet(index) ?: 400L
                interpolator = LinearInterpolator()
                addUpdateListener {
                    currentStrokeIndex = index
                    animationProgress = it.animatedValue as Float
                    if (animationProgress >= 100f) {
                        Log.e(
                            "visionText",
                            "currentStrokeIndex: ${currentStrokeIndex} animationProgress: $animationProgress"
                        )
                    }
                    postInvalidate()
                }
            }
        }
        // Sequential play means only one animator is updating currentStrokeIndex at any time.
        set.playSequentially(strokeAnimList)
        return set
    }


    private fun drawAnimatedStroke(canvas: Canvas?) {
        // After the sequence ends, onAnimationEnd moves the index one past the last stroke (3
        // strokes: last update sets 2, end sets 3), so the whole glyph is drawn in black.
        if (currentStrokeIndex >= strokePaths.size) {
            // 全部绘制，直接画完整路径
            strokePaths.forEach { path ->
                canvas?.drawPath(path, blackPaint)
            }
            return
        }

        val index = currentStrokeIndex

        // 绘制之前的笔画（完成部分）
        for (i in 0 until index) {
            canvas?.drawPath(strokePaths[i], blackPaint)
        }


        val path = strokePaths[currentStrokeIndex]
        medianPaths.getOrNull(currentStrokeIndex)?.let { strokePath ->
            // 1. 获取当前笔画完整长度
            val measure = PathMeasure().apply { setPath(strokePath, false) }
            // Visible share of the median, such as 150 units of a 600-unit median at progress 25.
            val currentLen = measure.length * (animationProgress / 100f)
            val fingerPath = Path()
            // 2. 使用measure.getSegment()截取可见路径段
            if (currentLen > 0) {
                // At progress 0 the segment stays empty, so only the gray outline and start dot
                // show.
                measure.getSegment(0f, currentLen, fingerPath, true)
            }
            // 3. 创建离屏层叠画布
            val layerId = canvas?.saveLayer(
                null,
                null
            )

            //原始stroke path
            canvas?.drawPath(path, animatePaint)

            //配置画笔属性
            val xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            // SRC_IN keeps the brush only where the gray outline was just drawn in this layer, so
            // the thick median fills the stroke shape without spilling past its edges.
            thickPaint.xfermode = xfermode
            // Requires headTailPoints to have an entry for every stroke index, which holds when
            // strokes and medians have the same length.
            val headTailArray = headTailPoints[currentStrokeIndex]
            drawBackbonePointCircle(canvas, thickPaint, headTailArray[0], 40f)
            // The end dot appears only in the last couple of percent, when the brush reaches the
            // end of the median.
            if (animationProgress > 98) {
                drawBackbonePointCircle(canvas, thickPaint, headTailArray[1], 50f)
            }
            //截取绘制的粗笔画路径
            canvas?.drawPath(fingerPath, thickPaint)
            // Cleared so later uses of thickPaint do not keep the SRC_IN mode.
            thickPaint.xfermode = null

            //4.合成结果
            if (layerId != null) {
                // Restoring composites the offscreen layer onto the canvas.
                canvas?.restoreToCount(layerId)
            }
        }


    }


    /**
     * 绘制临摹起笔、落笔圆点
     * 绘制后恢复画笔原本的样式
     * @param canvas 画布
     * @param paint 画笔
     * @param p 坐标点
     * @param radius 半径
     */
    private fun drawBackbonePointCircle(
        canvas: Canvas?,
        paint: Paint,
        p: Pair<Float, Float>,
        radius: Float
    ) {
        // canvas must be non-null; the paint's style is switched to FILL only for this circle and
        // then put back.
        val style = paint.style
        paint.style = Paint.Style.FILL
        canvas!!.drawCircle(p.first, p.second, radius, paint)
        paint.style = style
    }

    fun startAnimation() {

        // Stored so onDetachedFromWindow cancels the most recently created set.
        val set = createAnimation()
        animatorSet = set

        // After a 1 s delay, switches to animation mode and restarts from the first stroke at 0%,
        // skipping the start if the view has been detached meanwhile.
        postDelayed({
            if (!isAttachedToWindow) return@postDelayed
            mode = Mode.ANIMATE
            isAnimating = true
            currentStrokeIndex = 0
            animationProgress = 0f // 重置进度
            set.start()
        }, 1000)

        // The listener is added before the delayed start runs, so it sees the whole sequence.
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                Log.d("visionText", "anim start currentStrokeIndex $currentStrokeIndex")
            }

            override fun onAnimationEnd(animation: Animator) {
                Log.d(
                    "visionText",
                    "onAnimationEnd currentStrokeIndex: ${currentStrokeIndex} animationProgress: $animationProgress"
                )
                // Pushes the index past the last stroke so the full glyph stays drawn in black
                // until the loop restarts 3 s later.
                currentStrokeIndex++
                postDelayed({ if (isAttachedToWindow) startAnimation() }, 3000)
            }

            override fun onAnimationCancel(animation: Animator) {

            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.d("visionText", "anim repeat currentStrokeIndex $currentStrokeIndex")
            }
        })


    }

    /**
     * Mode is left as it is, so the score colors show only while mode is DRAW_SCORE.
     */
    fun startDrawByScore(avgScore: Int) {
        this.avgScore = avgScore
        postInvalidate()
    }


    enum class Mode {
        ANIMATE,
        DRAW_SCORE
    }


    /**
     * Cancelling stops further invalidations, and the isAttachedToWindow checks in startAnimation
     * keep the animation loop from restarting after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel()
        animatorSet?.cancel()
    }
}
