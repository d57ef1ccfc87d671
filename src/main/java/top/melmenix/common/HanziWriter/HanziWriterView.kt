/*
 * Shows a Chinese character built from stroke outlines and stroke medians, and lets the user trace
 * it one stroke at a time while each attempt is scored. loadHanziData turns JSON into outline
 * Paths, median Paths, normalized target points and a duration for each stroke. onDraw scales the
 * canvas so that all geometry lives in a 1024-unit square, then picks a drawing routine from mode.
 * Touch points are normalized to 0..1. On release in DRAW_GUIDE a stroke is committed and passed
 * to updateStrokeScore, which either asks for a retry or advances currentStrokeIndex. That index
 * is the shared cursor for drawing, touch handling, scoring and both animations. Call
 * loadHanziData before startTeach, because loading resets the cursor that startTeach sets.
 */
package top.melmenix.common.HanziWriter

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.RequiresPermission
import androidx.core.graphics.PathParser
import androidx.core.graphics.withTranslation
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmOverloads
import kotlin.math.atan2
import kotlin.math.sqrt
import kotlin.random.Random
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet

class HanziWriterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Set to true by the delayed runnable in startAnimation. While it is true, onTouchEvent
     * consumes touches without recording them.
     */
    private var isAnimating: Boolean = false
    /**
     * Set when an attempt scores below 80 with retries left, and cleared when a stroke is accepted
     * or input is reset. Only startTeach reads it, to decide whether to start the guide animation.
     */
    private var showGuideAnim = false
    private var fixedWidthPx: Int = 600 // 默认固定宽度
    /**
     * 0 shows the faint model character, the animated guide and score colors for every scored
     * stroke. Any other value hides unscored strokes and shows the dashed guide only after a
     * failed attempt on the current stroke.
     */
    private var teachDifficulty = 0
    // 颜色常量
    private val waterColor = Color.parseColor("#000000")
    private val reColor = Color.parseColor("#F1492A")
    private val yellowColor = Color.parseColor("#F9BD35")
    private val greenColor = Color.parseColor("#44A94F")
    private val userColor = Color.parseColor("#000000")
    private val guideColor = Color.parseColor("#3F88FA")
    // 箭头图标的 pathData
    private val arrowGoogle = "m561-208-88-88 121-121H126v-126h468L473-664l88-88 273 272-273 272Z"
    /**
     * Parsed once into a template icon. If parsing yields null, an empty Path is used, so later
     * transforms still have something to draw.
     */
    private val arrowPath0: Path = PathParser.createPathFromPathData(arrowGoogle) ?: Path()
    private val arrowBounds = RectF()
    /**
     * Radius of the start marker that carries the rotated arrow (tryTimes > 0). numRadius below is
     * used for the numbered marker shown before the first try. Both circles are centered half a
     * radius to the right of the stroke start.
     */
    private val arrowRadius = 40f
    private val numRadius = 30f
    /**
     * Replaced in init so that the icon's larger side becomes 48 canvas units.
     */
    private var arrowScale = 1f
    val arrowPaint0 = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.WHITE
    }
    /**
     * Base stroke paint. Most other paints copy it with Paint(paint), so they inherit its round
     * caps and joins before overriding color, width or style.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        strokeWidth = 10f
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * Color and alpha are overwritten for each stroke at draw time, so the values set here are
     * only defaults.
     */
    private val scorePaint = Paint(paint).apply {
        style = Paint.Style.FILL
        color = greenColor
    }
    private val arrowPaint = Paint(paint).apply {
        style = Paint.Style.FILL
        color = guideColor
        isAntiAlias = true
    }
    /**
     * With center alignment, the x passed to drawText is the horizontal middle of the digit, which
     * keeps the stroke number inside its circle.
     */
    val numberPaint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        textSize = 38f
        // 居中
        textAlign  = Paint.Align.CENTER
    }

    /**
     * Its color is reassigned for each stroke in drawWatermarkCharacter. Alpha has to be set again
     * after that, because setting a color also replaces the alpha.
     */
    val watermarkPaint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = waterColor
        alpha = 60
    }
    private val blackPaint = Paint().apply {
        style = Paint.Style.FILL
        strokeWidth = 1f
        color = Color.BLACK
    }

    /**
     * 100 units wide so that, when clipped to the light-gray outline with SRC_IN, the line covers
     * the full stroke width. drawAnimatedStroke sets and clears its xfermode.
     */
    val thickPaint = Paint().apply {
        style = Paint.Style.STROKE
        strokeWidth = 100f
        color = guideColor
    }
    /**
     * Mutable so setUserPaint can swap it. It is used only for committed strokes, not for the
     * stroke still being drawn.
     */
    private var userPaint = Paint(paint).apply {
        color = userColor
        strokeWidth = 40f
    }

    private val guidePaint = Paint(paint).apply {
        color = guideColor
        strokeWidth = 40f
    }
    private var animator: ValueAnimator? = null
    /**
     * Kept so that onDetachedFromWindow can cancel the stroke demonstration.
     */
    private var strokeAnimatorSet: AnimatorSet? = null
    /**
     * Index of the stroke being written or demonstrated. A value equal to strokePaths.size means
     * finished, and each reader checks for index >= size before indexing the lists.
     */
    private var currentStrokeIndex = 0
    /**
     * Stroke outlines in 1024-unit canvas space, with y flipped by svgToPath.
     */
    private var strokePaths: List<Path> = emptyList()
    /**
     * Stroke medians in the same canvas space as the outlines, drawn as polylines through the
     * median points.
     */
    private var medianPaths: List<Path> = emptyList()
    /**
     * Animation duration in milliseconds for each stroke, derived from its median point count in
     * loadHanziData.
     */
    private var medianMill: List<Long> = emptyList()
    /**
     * Median points divided by 1024, giving the same 0..1 range as touch points. For example, raw
     * (512, 500) is flipped to (512, 400) and stored as (0.5, 0.390625).
     */
    private var targetStrokes: List<List<Pair<Float, Float>>> = emptyList()
    /**
     * First and last median point of each stroke, in canvas space. drawAnimatedStroke places its
     * head and tail circles on them.
     */
    private var headTailPoints: ArrayList<ArrayList<Pair<Float, Float>>> = arrayListOf()
    // 用户笔画路径
    private var userStrokes: MutableList<MutableList<Pair<Float, Float>>> = mutableListOf()
    /**
     * Replaced with a new list on ACTION_DOWN and extended on each ACTION_MOVE.
     */
    private var currentUserStroke: MutableList<Pair<Float, Float>> = mutableListOf() // 当前正在绘制的笔画

    private var mode: Mode = Mode.DRAW_GUIDE
    /**
     * Shared by several draw methods. Each one calls setPath immediately before reading, so a
     * length or position is valid only until the next setPath.
     */
    private val pathMeasure = PathMeasure()

    /**
     * Parsed character data. Its radStrokes list marks the radical strokes tinted by
     * drawWatermarkCharacter.
     */
    private var hanziData: HanziData? = null
    private var radicalColor = Color.RED
    private var highlightRadical = false
    private var showWatermarkWord = true
    private var showGuideLine = true
    /**
     * Chooses the label for avgScore in drawScore: 0 for the character score, 2 for the radical
     * score. Any other value shows only the stroke score.
     */
    private var teachType = 0
    /**
     * Runs 0..100 per stroke during the demonstration. drawAnimatedMedianLine also reads it to
     * decide whether to show the arrow tip.
     */
    private var animationProgress: Float = 0f
    /**
     * Position inside teachStrokes, not a stroke index. currentStrokeIndex =
     * teachStrokes[teachStrokeIndex] while teaching a subset.
     */
    private var teachStrokeIndex = 0

    // 分数记录
    private var strokeScoreMap = hashMapOf<Int, Float>()
    /**
     * Keyed by stroke index, like strokeScoreMap. It holds the attempt count at the time that
     * stroke's latest score was stored. drawWatermarkCharacter reveals the color of a low score
     * once this reaches 3.
     */
    private var strokeTryTimesMap = hashMapOf<Int, Int>()
    /**
     * Attempts on the current stroke, reset to 0 when the cursor advances. 0 selects the numbered
     * start marker; a value above 0 selects the arrow marker and unlocks the dashed guide at
     * nonzero difficulty.
     */
    private var tryTimes = 0
    /**
     * Integers truncated from float scores in updateScore. For example, 79.9 is shown as 79.
     */
    private var lastScore = 0
    private var avgScore = 0
    // 成功动画相关变量
    private var confettiAnimator: ValueAnimator? = null
    /**
     * Runs 0..1 over the confetti animation and drives the particle fade in drawConfetti.
     */
    private var confettiProgress: Float = 0f
    private var confettiParticles = mutableListOf<ConfettiParticle>()
    // 引导动画相关变量
    private var guideAnimator: ValueAnimator? = null
    /**
     * Fraction 0..1 of the current median that the guide animation has drawn so far.
     */
    private var guideProgress: Float = 0f
    /**
     * True from startGuideAnimation until its animator ends or is cancelled. startGuide draws the
     * animated median while it is set and static dashed guides otherwise.
     */
    private var isGuideing: Boolean = false
    /**
     * Selects the drawing routine in onDraw. Touches are ignored in ANIMATE, and only DRAW_GUIDE
     * commits and scores finished strokes.
     */
    enum class Mode {
        ANIMATE,     // 笔画动画
        DRAW_GUIDE,  // 手写模式
        DRAW_SCORE,  //得分分类
        FREE_DRAW    // 自由书写
    }

    /**
     * Receives -1 as the score when a touch is rejected (a single-point tap, or no stroke left).
     * Otherwise it receives the truncated score of an attempt below 80 that still has retries.
     */
    var onStrokeErrorCallback: ((index: Int, score: Int) -> Unit)? = null
    /**
     * Invoked with avgScore from updateStrokeScore once the cursor has moved past the last stroke.
     */
    var onWriteCompleteCallback: ((score: Int) -> Unit)? = null
    // 粒子数据模型
    class ConfettiParticle(
        var x: Float,
        var y: Float,
        var vx: Float,
        var vy: Float,
        var color: Int,
        var ax: Float = 1f,  // 水平加速度
        var ay: Float = 2f   // 重力加速度
    )
    /**
     * Scales the icon relative to its own bounds. If the bounds were 800 units on their larger
     * side, arrowScale would be 0.06, making the icon 48 units across.
     */
    init {
        // 计算箭头 path 的边界并据此确定缩放比例（目标大小 48px）
        arrowPath0.computeBounds(arrowBounds, true)
        val maxDim = maxOf(arrowBounds.width(), arrowBounds.height())
        arrowScale = 48f / maxDim
    }

    /**
     * zip stops at the shorter list, so extra user strokes are not compared. The sum is then
     * divided by the number of user strokes; for example, scores 80 and 60 over two strokes give
     * 70.
     */
    private fun calculateOverallScore(): Float {
        val scores = userStrokes.zip(targetStrokes)
            .map { (userStroke, targetStroke) ->
                StrokeMatcher.calculateStrokeScore(userStroke, targetStroke)
            }
        Log.d("visionText", "calculateOverallScore ${scores.sum() / userStrokes.size}")
        return scores.sum() / userStrokes.size
    }
    // 归一化角度到 [0,360)
    private fun normalizeDegrees(d: Float): Float {
        // Kotlin's % keeps the sign of the dividend, so -90 % 360 is -90 and then becomes 270. 450
        // becomes 90.
        var r = d % 360f
        if (r < 0f) r += 360f
        return r
    }

    // 计算 path 起始处的方向（以度为单位），0 度表示向右
    private fun computeStartDirectionDegrees(path: Path): Float {
        // Uses the first contour with a non-zero length and returns 0 degrees (pointing right)
        // when there is none.
        val pm = PathMeasure(path, false)
        var hasContour = false
        if (pm.length > 0f) hasContour = true
        // 遍历所有轮廓以找到有效的 contour
        while (!hasContour && pm.nextContour()) {
            if (pm.length > 0f) hasContour = true
        }
        if (!hasContour) return 0f

        // Takes the tangent 80 units into the stroke, or at its end if the contour is shorter than
        // that.
        val dist = minOf(80f, pm.length)
        val pos = FloatArray(2)
        val tan = FloatArray(2)
        pm.getPosTan(dist, pos, tan)
        // The canvas y axis points down, so a tangent of (0, 1) gives 90 degrees, which means the
        // stroke starts by heading down the screen.
        val angleRad = atan2(tan[1].toDouble(), tan[0].toDouble())
        val angleDeg = Math.toDegrees(angleRad).toFloat()
        return normalizeDegrees(angleDeg)
    }
    /**
     * Builds one 0..100 animator for each median and chains them with playSequentially, so the
     * strokes are revealed one after another.
     */
    private fun createAnimation(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val anims = mutableListOf<Animator>()

        for (i in 0 until medianPaths.size) {
            val anim = ValueAnimator.ofFloat(0f, 100f).apply {
                // Falls back to 400 ms when medianMill has no entry at that index.
                duration = medianMill.safeGet(i) ?: 400
                interpolator = LinearInterpolator()
                // Copied into its own val so that each listener writes the index of its own stroke
                // into currentStrokeIndex.
                val strokeIndex = i
                addUpdateListener {
                    currentStrokeIndex = strokeIndex
                    animationProgress = it.animatedValue as Float
                    postInvalidate()
                }
            }
            anims.add(anim)
        }

        animatorSet.playSequentially(anims)
        return animatorSet
    }

    // 动画笔画绘制方法
    private fun drawAnimatedFrameStroke(canvas: Canvas?) {
        // Once past the last stroke, this leaves the animation state and returns the view to
        // DRAW_GUIDE.
        if (currentStrokeIndex >= strokePaths.size) {
            isAnimating = false
            mode = Mode.DRAW_GUIDE
            return
        }

        val path = strokePaths[currentStrokeIndex]
        pathMeasure.setPath(path, false)
        // Converts the 0..100 progress to a length. At 25 on a 400-unit outline, the first 100
        // units are drawn.
        val length = pathMeasure.length * (animationProgress / 100f)

        val animPath = Path()
        pathMeasure.getSegment(0f, length, animPath, true)
        canvas?.drawPath(animPath, paint)
    }
    /**
     * Draws the growing median, a moving arrow tip and the start marker for one stroke. progress
     * here is the 0..1 guideProgress, not the 0..100 animationProgress.
     */
    private fun drawAnimatedMedianLine(canvas: Canvas?, mIndex: Int, progress: Float) {
        // 1. 准备轨迹画笔
        val trackPaint = Paint(paint).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
            color = guideColor
        }
        val mPath = medianPaths.safeGet(mIndex) ?: return
        // The moving median and its tip are drawn only at difficulty 0. The start marker below is
        // drawn at every difficulty.
        if (teachDifficulty==0){

            pathMeasure.setPath(mPath, false)
            // 2. 计算轨迹动画路径
            val totalLength = pathMeasure.length * progress // progress 0-1
            val animPath = Path()
            pathMeasure.getSegment(0f, totalLength, animPath, true)
            canvas?.drawPath(animPath, trackPaint)

            // 3. 箭头参数
            val arrowLength = 30f
            val arrowWidth = 30f

            // 4. 计算箭头位置和方向
            if (totalLength > 50f || animationProgress > 10f) {
                val pos = FloatArray(2)
                val tan = FloatArray(2)
                pathMeasure.getPosTan(totalLength, pos, tan)

                // 标准化方向向量
                var dirX = tan[0]
                var dirY = tan[1]
                // Normalizes the tangent to unit length. A zero-length tangent is left unchanged,
                // which collapses the triangle onto the tip.
                val len = sqrt(dirX * dirX + dirY * dirY)
                if (len > 0) {
                    dirX /= len
                    dirY /= len
                }

                // 垂直于运动方向的向量
                val perpX = -dirY
                val perpY = dirX

                // 5. 绘制动态箭头
                val arrowPath = Path().apply {
                    moveTo(
                        pos[0] - dirX * arrowLength + perpX * arrowWidth / 2,
                        pos[1] - dirY * arrowLength + perpY * arrowWidth / 2
                    )
                    lineTo(pos[0], pos[1])
                    lineTo(
                        pos[0] - dirX * arrowLength - perpX * arrowWidth / 2,
                        pos[1] - dirY * arrowLength - perpY * arrowWidth / 2
                    )
                    close() // 闭合形成三角形
                }
                canvas?.drawPath(arrowPath, arrowPaint)
            }
        }

        pathMeasure.setPath(mPath, false)
        val startPoint = FloatArray(2)
        pathMeasure.getPosTan(0f, startPoint, null)
        // Before the first attempt the marker shows the stroke number. After a failed attempt it
        // shows an arrow pointing along the stroke's start direction.
        if (tryTimes==0){
            // Adding half the radius to the y value drops the text baseline below the circle
            // center, which puts the 38-unit digits roughly in the middle of the circle.
            canvas?.drawCircle(
                startPoint[0] + numRadius / 2,
                startPoint[1],
                numRadius,
                arrowPaint  // 使用之前深蓝色画笔
            )

            // 绘制数字
            canvas?.drawText(
                (mIndex + 1).toString(),
                startPoint[0] + numRadius / 2,
                startPoint[1] + numRadius / 2,
                numberPaint
            )
        }else{


            // 7. 在起点绘制圆点
            canvas?.drawCircle(startPoint[0] + arrowRadius / 2, startPoint[1], arrowRadius, arrowPaint)

            // 8. 在圆点中间绘制箭头（方向与笔画起始方向一致）
            val centerX = startPoint[0] + arrowRadius / 2
            val centerY = startPoint[1]
            // Moves the origin to the marker center, so the icon transformed around (0, 0) ends up
            // centered in the circle.
            canvas?.withTranslation(centerX, centerY) {
                val rotation = computeStartDirectionDegrees(mPath)

                // 构造变换矩阵：平移到原点 -> 居中 -> 缩放 -> 旋转
                val matrix = Matrix()
                // The order matters: first move the icon's bounds center to the origin, then
                // scale, then rotate, so the icon turns in place instead of swinging around a
                // distant point.
                matrix.postTranslate(-arrowBounds.centerX(), -arrowBounds.centerY())
                matrix.postScale(arrowScale, arrowScale)
                matrix.postRotate(rotation)

                // 将 path0 经过变换写入新的 path 中
                val arrowTransformed = Path()
                arrowPath0.transform(matrix, arrowTransformed)

                drawPath(arrowTransformed, arrowPaint0)
            }
        }
    }

    /**
     * Demonstration frame: strokes already shown are drawn in black, and the current outline fills
     * in with guide color along its median.
     */
    private fun drawAnimatedStroke(canvas: Canvas?) {
        // Reached in the pause after each full pass, when onAnimationEnd has pushed the cursor
        // past the last stroke. The whole character is drawn in black.
        if (currentStrokeIndex >= strokePaths.size) {
            strokePaths.forEach { path -> canvas?.drawPath(path, blackPaint) }
            return
        }

        // 绘制前 currentStrokeIndex 个黑色笔画
        for (i in 0 until currentStrokeIndex) {
            canvas?.drawPath(strokePaths[i], blackPaint)
        }

        // 当前笔画展开动画
        val currentPath = strokePaths[currentStrokeIndex]
        val medianPath = medianPaths.getOrNull(currentStrokeIndex) ?: return

        // 创建路径遮罩
        val mask = Path()
        // The mask is the median cut to the current progress. It stays empty at 0 progress.
        val pm = PathMeasure().apply { setPath(medianPath, false) }
        val length = pm.length * (animationProgress / 100f)

        if (length > 0) {
            pm.getSegment(0f, length, mask, true)
        }

        // 使用SaveLayer实现图形混合

        var saveLayer =  canvas?.saveLayer(0f, 0f, 1024f, 1024f, null) // 使用画布尺寸

        // 绘制当前笔画轮廓（浅灰色）
        val outlinePaint = Paint(paint).apply {
            color = Color.LTGRAY
            style = Paint.Style.FILL
        }
        // Drawn inside the offscreen layer opened above. The light-gray outline is the
        // destination, and the SRC_IN paint below keeps only the pixels that fall on it, so the
        // thick line and circles color only the inside of the stroke shape.
        canvas?.drawPath(currentPath, outlinePaint)
        // 设置混合模式
        thickPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Head and tail points from loadHanziData, in the same canvas space as the outline.
        val refPoints = headTailPoints[currentStrokeIndex]

        // The head circle (radius 40) appears as soon as the stroke starts. The tail circle
        // (radius 50) appears only past 98, once the stroke is nearly complete.
        if (animationProgress > 0f){
            drawBackbonePointCircle(canvas,thickPaint, refPoints[0], 40f)
        }
        if (animationProgress > 98f) {
            // Mark end only when completed
            drawBackbonePointCircle(canvas, thickPaint, refPoints[1], 50f)
        }
        canvas?.drawPath(mask, thickPaint)
        // thickPaint is a shared field, so its xfermode is cleared after use and does not leak
        // into later draws.
        thickPaint.xfermode = null

        // Restores the layer, which composites the colored outline onto the canvas.
        if (saveLayer !=null)
        canvas?.restoreToCount(saveLayer)
    }

    /**
     * Switches to fill for the circle, then restores the paint's previous style so the caller's
     * paint is unchanged. canvas!! throws if the canvas is null.
     */
    private fun drawBackbonePointCircle(canvas: Canvas?, paint: Paint, point: Pair<Float, Float>, radius: Float) {
        val style = paint.style
        paint.style = Paint.Style.FILL
        canvas!!.drawCircle(point.first, point.second, radius, paint)
        paint.style = style
    }

    /**
     * Colors every outline by the overall score: 60 or more uses greenColor, and 59 or less uses
     * reColor.
     */
    private fun drawByScore(canvas: Canvas?) {

        strokePaths.forEachIndexed { index, path ->
            scorePaint.color = if (avgScore >= 60) greenColor else reColor
            canvas?.drawPath(path, scorePaint)
        }
    }
    // 粒子渲染
    private fun drawConfetti(canvas: Canvas?) {
        // Fades the particles as the animation runs. At progress 0.5 the alpha is 127, and at 1 it
        // reaches 0.
        confettiParticles.forEach { p ->
            val paint = Paint().apply {
                color = p.color
                alpha = (255 * (1 - confettiProgress)).toInt()
            }
            canvas?.drawCircle(p.x, p.y, 10f, paint)
        }
    }

    /**
     * Draws every outline as a gray stroke, without any fill.
     */
    private fun drawFrameStrokes(canvas: Canvas?) {
        val frameStrokePaint = Paint(paint).apply {
            color = Color.GRAY
            style = Paint.Style.STROKE
        }
        strokePaths.forEach { path ->
            canvas?.drawPath(path, frameStrokePaint)
        }
    }

    private fun drawScore(canvas: Canvas?) {
        // Nothing is shown until a stroke has been scored. After resetUserInput clears the map,
        // this also hides the old lastScore and avgScore values.
        if (strokeScoreMap.isEmpty()) return

        // 准备文字画笔
        val textPaint = Paint().apply {
            style = Paint.Style.FILL
            color = Color.GRAY
            textSize = 30f  // 字体大小，可调整
            textAlign = Paint.Align.CENTER
        }

        // 绘制最近一次分数
        canvas?.drawText(
            "笔画得分：$lastScore",
            110f,
            50f,
            textPaint
        )
        // The second line, showing the overall score, appears only for teachType 0 (character
        // label) and 2 (radical label).
        if (teachType==0){
            // 绘制整体平均分
            canvas?.drawText(
                "汉字得分：$avgScore",
                110f,
                100f,
                textPaint
            )
        }else if (teachType==2){
            // 绘制整体平均分
            canvas?.drawText(
                "部首得分：$avgScore",
                110f,
                100f,
                textPaint
            )
        }

    }

    // 绘制静态的、虚线轮廓（骨架）
    private fun drawStaticDashedMedianGuides(canvas: Canvas?, size: Int?) {
        // size is the index of the single median to draw, not a count. Passing null draws the
        // guide for every median.
        val guidePaint = Paint(paint).apply {
            style = Paint.Style.STROKE
            strokeWidth = 4f
            color = guideColor
            // Dashes are 15 units on and 10 units off, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(15f, 10f), 0f) // 设置虚线效果
        }
        val guideArrowPaint = Paint(guidePaint).apply {
            style = Paint.Style.FILL

        }

        medianPaths.forEachIndexed { index, path ->
            // 可选：只绘制正在提示的笔画

            if ((size==null||index == size)){
                // 绘制完整的骨架路径
                if (teachDifficulty==0 || tryTimes>0){
                    // At nonzero difficulty, the dashed median and its end arrow appear only after
                    // a failed attempt on this stroke.
                    canvas?.drawPath(path, guidePaint)
                    pathMeasure.setPath(path, false)
                    val totalLength = pathMeasure.length
                    val arrowLength = 30f
                    val arrowWidth = 30f
                    val pos = FloatArray(2)
                    val tan = FloatArray(2)
                    // Samples the very end of the median, so the arrowhead points along the
                    // stroke's final direction.
                    pathMeasure.getPosTan(totalLength, pos, tan)

                    var dirX = tan[0]
                    var dirY = tan[1]
                    val len = sqrt(dirX * dirX + dirY * dirY)
                    if (len > 0) {
                        dirX /= len
                        dirY /= len
                    }

                    val perpX = -dirY
                    val perpY = dirX
                    val arrowPath = Path().apply {
                        moveTo(
                            pos[0] - dirX * arrowLength + perpX * arrowWidth / 2,
                            pos[1] - dirY * arrowLength + perpY * arrowWidth / 2
                        )
                        lineTo(pos[0], pos[1])
                        lineTo(
                            pos[0] - dirX * arrowLength - perpX * arrowWidth / 2,
                            pos[1] - dirY * arrowLength - perpY * arrowWidth / 2
                        )
                        close()
                    }
                    canvas?.drawPath(arrowPath, guideArrowPaint)
                }


                // 计算路径起点
                pathMeasure.setPath(path, false)
                val startPoint = FloatArray(2)
                pathMeasure.getPosTan(0f, startPoint, null)
                // Uses the same marker choice as drawAnimatedMedianLine: a numbered circle before
                // the first try, and a rotated arrow after it.
                if (tryTimes==0){
                    // 绘制圆点
                    canvas?.drawCircle(startPoint[0] + numRadius / 2, startPoint[1], numRadius, guideArrowPaint)

                    // 绘制数字
                    canvas?.drawText(
                        (index + 1).toString(),
                        startPoint[0] + numRadius / 2,
                        startPoint[1] + numRadius / 2,
                        numberPaint
                    )
                }else{
                    // 7. 在起点绘制圆点
                    canvas?.drawCircle(startPoint[0] + arrowRadius / 2, startPoint[1], arrowRadius, guideArrowPaint)

                    // 8. 在圆点中间绘制箭头（保持方向一致）
                    val cx = startPoint[0] + arrowRadius / 2
                    val cy = startPoint[1]
                    // Applies the same centering, scaling and rotation as the animated marker, so
                    // both guide styles place the icon the same way.
                    canvas?.withTranslation(cx, cy) {
                        val rotation = computeStartDirectionDegrees(path)

                        val matrix = Matrix()
                        matrix.postTranslate(-arrowBounds.centerX(), -arrowBounds.centerY())
                        matrix.postScale(arrowScale, arrowScale)
                        matrix.postRotate(rotation)

                        val arrowTransformed = Path()
                        arrowPath0.transform(matrix, arrowTransformed)

                        // 使用原来的箭头画笔（白色）
                        drawPath(arrowTransformed, arrowPaint0)
                    }
                }


            }
        }

    }
    /**
     * Stored points are in 0..1 and are multiplied by 1024 to reach canvas space. onDraw's scaling
     * then puts them back under the finger.
     */
    private fun drawUserStrokes(canvas: Canvas?) {
        // 绘制用户输入的笔画
        if (mode == Mode.DRAW_GUIDE){
            // Committed strokes are drawn only in DRAW_GUIDE. In FREE_DRAW only the stroke still
            // in progress is visible.
            userStrokes.forEach { stroke ->
                val path = Path()
                stroke.forEachIndexed { index, (x, y) ->
                    val realX = x * 1024
                    val realY =  y* 1024
                    if (index == 0) path.moveTo(realX, realY)
                    else path.lineTo(realX, realY)
                }
                canvas?.drawPath(path, userPaint)
            }
        }


        // 绘制当前正在绘制的笔画
        if (currentUserStroke.size > 0) {
            val currentPath = Path()
            currentUserStroke.forEachIndexed { index, (x, y) ->
                val realX = x * 1024
                val realY =  y* 1024
                if (index == 0) currentPath.moveTo(realX, realY)
                else currentPath.lineTo(realX, realY)
            }
            // The stroke being drawn uses guidePaint rather than userPaint, so it stands apart
            // from committed strokes.
            canvas?.drawPath(currentPath, guidePaint)
        }
        // When teaching a subset, every stroke not in teachStrokes is filled in black, so the user
        // writes only the selected strokes.
        if (teachStrokes.isNotEmpty()){
            // 绘制所有非教学笔画（黑色）
            strokePaths.forEachIndexed { index, path ->
                if (!teachStrokes.contains(index)){
                    // 跳过教学笔画
                    canvas?.drawPath(path, blackPaint)
                }
            }

        }

    }


    /**
     * Scored strokes are tinted by their score. At difficulty 0, unscored strokes are drawn as a
     * faint model.
     */
    private fun drawWatermarkCharacter(canvas: Canvas?) {
        // 在每个笔画处，如果小于60分就用红色绘制，60-80就用黄色，80及以上就用绿色

        strokePaths.forEachIndexed { index, path ->
            if (mode==Mode.DRAW_GUIDE &&strokeScoreMap.containsKey(index)){

                val score = strokeScoreMap[index]?:0f
                val times = strokeTryTimesMap[index]?:0
                // A score is revealed at difficulty 0, when it is 80 or more, or once the stroke
                // has used 3 attempts. At higher difficulty a low score stays hidden while retries
                // remain.
                if (teachDifficulty ==0 || score>=80f || times==3){
                    // For example, 85 uses greenColor, 72 uses yellowColor and 45 uses reColor.
                    scorePaint.color = if (score >=80f) greenColor else
                    if (score<60f) reColor else yellowColor
                    // Set after the color, because assigning a color also resets the alpha.
                    scorePaint.alpha = 200
                    canvas?.drawPath(path, scorePaint)
                }
            }else if (teachDifficulty == 0){
                // Radical strokes get radicalColor only when highlightRadical is set and
                // radStrokes contains the index. All other strokes use waterColor at alpha 20.
                val fillColor = if (highlightRadical && hanziData?.radStrokes?.contains(index) == true) {
                    radicalColor
                } else {
                    waterColor
                }
                watermarkPaint.color = fillColor
                watermarkPaint.alpha = 20
                canvas?.drawPath(path, watermarkPaint)
            }
        }
    }

    /**
     * Creates a fresh burst of particles and cancels any running burst, so only one animator moves
     * the list at a time.
     */
    private fun startConfettiAnimation() {
        confettiParticles.clear()
        // Particles start in the lower half of the square (y from 512 to 1024), with a horizontal
        // speed of -2..2 and an upward speed of 5..15 units per update.
        repeat(100) {  // 生成100个粒子
            confettiParticles.add(
                ConfettiParticle(
                    x = Random.nextFloat() * 1024,
                    y = Random.nextFloat() * (1024 * 0.5f) + (1024 * 0.5f),  // 底部生成
                    vx = Random.nextFloat() * 4 - 2,  // 横向速度 -2~2
                    vy = -Random.nextFloat() * 10 - 5, // 向上发射
                    color = Color.rgb(
                        Random.nextInt(256),
                        Random.nextInt(256),
                        Random.nextInt(256)
                    )
                )
            )
        }

        confettiAnimator?.cancel()
        confettiAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 2000L  // 2秒动画
            interpolator = LinearInterpolator()
            addUpdateListener {
                confettiProgress = it.animatedValue as Float

                // 更新粒子位置
                confettiParticles.forEach { p ->
                    p.x += p.vx
                    p.y += p.vy
                    // Velocity is added once per animator update, not per elapsed millisecond, and
                    // gravity adds 0.1 to vy on each update. How far particles travel therefore
                    // depends on the frame rate.
                    p.vy += 0.1f  // 重力加速度
                }

                postInvalidate()
            }
        }
        confettiAnimator?.start()
    }

    /**
     * Draws the guide for the current stroke: the animated median while the guide animator runs,
     * and static dashed guides otherwise.
     */
    private fun startGuide(canvas: Canvas?) {
        if (currentStrokeIndex >= strokePaths.size) {
            return
        }
        // While animating, a guide is drawn only at difficulty 0. At other difficulties nothing is
        // drawn until the animator stops.
        if (isGuideing){
            if (teachDifficulty==0){
                val pathIndex = currentStrokeIndex
                drawAnimatedMedianLine(canvas, pathIndex, guideProgress)
            }

        }else{
            // With no teaching subset the current stroke is guided. With a subset, the guide is
            // drawn only if the cursor is on one of the selected strokes.
            if (teachStrokes.isEmpty()){

                // 4. 静态绘制虚线骨架
                drawStaticDashedMedianGuides(canvas,currentStrokeIndex)
            }else{
                if (teachStrokes.contains(currentStrokeIndex)){

                    drawStaticDashedMedianGuides(canvas,currentStrokeIndex)
                }
            }

        }

    }

    /**
     * Accepts absolute, upper-case M, L, Q, C, S, T and Z commands. Commands and numbers must be
     * separate whitespace-delimited tokens, because each numeric token goes through toFloat.
     */
    private fun svgToPath(svgPath: String): Path {
        val path = Path()
        val commands = svgPath.split(Regex("\\s+")).iterator()
        var currentX = 0f
        var currentY = 0f
        // 上一条曲线的控制点，用于 S/T 命令的反射计算
        var controlX = 0f
        var controlY = 0f
        var control2X = 0f
        var control2Y = 0f
        var lastCommand = ' '
        // Each y value becomes 900 - y, which turns the source's upward y axis into the canvas's
        // downward one. Medians go through the same flip in loadHanziData, so outlines and medians
        // line up.
        val hanziHeight = 900f

        while (commands.hasNext()) {
            val token = commands.next()
            // A command token only records which command is in effect. The numbers that follow are
            // consumed by that command's branch.
            if (token.matches(Regex("[MLQCSTZ]"))) {
                lastCommand = token[0]
            } else {
                // Numbers that appear before any command are treated as line-to coordinates.
                if (lastCommand == ' ') lastCommand = 'L'
                when (lastCommand) {
                    'M' -> {
                        currentX = token.toFloat()
                        currentY = hanziHeight - commands.next().toFloat()
                        path.moveTo(currentX, currentY)
                        // Coordinate pairs after a move are drawn as lines, following the SVG rule
                        // for implicit line-to.
                        lastCommand = 'L'
                    }
                    'L' -> {
                        currentX = token.toFloat()
                        currentY = hanziHeight - commands.next().toFloat()
                        path.lineTo(currentX, currentY)
                    }
                    'Z' -> path.close()
                    'Q' -> {
                        controlX = token.toFloat()
                        controlY = hanziHeight - commands.next().toFloat()
                        currentX = commands.next().toFloat()
                        currentY = hanziHeight - commands.next().toFloat()
                        path.quadTo(controlX, controlY, currentX, currentY)
                    }
                    'C' -> {
                        controlX = token.toFloat()
                        controlY = hanziHeight - commands.next().toFloat()
                        control2X = commands.next().toFloat()
                        control2Y = hanziHeight - commands.next().toFloat()
                        currentX = commands.next().toFloat()
                        currentY = hanziHeight - commands.next().toFloat()
                        path.cubicTo(controlX, controlY, control2X, control2Y, currentX, currentY)
                    }
                    'S' -> {
                        // Reflects the previous second control point through the current point.
                        // With current (100, 200) and previous control (80, 190), the first
                        // control point becomes (120, 210).
                        controlY = currentY - control2Y + currentY
                        controlX = currentX + (currentX - control2X)
                        control2X = token.toFloat()
                        control2Y = hanziHeight - commands.next().toFloat()
                        currentX = commands.next().toFloat()
                        currentY = hanziHeight - commands.next().toFloat()
                        path.cubicTo(controlX, controlY, control2X, control2Y, currentX, currentY)
                    }
                    'T' -> {
                        // Reflects the previous quadratic control point through the current point
                        // in the same way as S. This relies on controlX and controlY still holding
                        // the last Q or T control point.
                        controlX = currentX + (currentX - controlX)
                        controlY = currentY + (currentY - controlY)
                        currentX = token.toFloat()
                        currentY = hanziHeight - commands.next().toFloat()
                        path.quadTo(controlX, controlY, currentX, currentY)
                    }
                }
            }
        }
        return path
    }

    @RequiresPermission("android.permission.VIBRATE")
    private fun triggerVibration() {
        // Uses the class-based getSystemService on Android S and later, and the string service
        // name before that. It plays a 100 ms pulse, through VibrationEffect on O and later and
        // the duration overload otherwise.
        val sdkInt = Build.VERSION.SDK_INT
        val vibrator: Vibrator = if (sdkInt >= Build.VERSION_CODES.S) {
            context.getSystemService(Vibrator::class.java)!!
        } else {
            context.getSystemService("vibrator") as Vibrator
        }
        if (sdkInt >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
            return
        }
        vibrator.vibrate(100L)
    }

    // 用户触摸事件处理
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returns true so the touch is consumed even while the demonstration blocks input.
        if (isAnimating || mode == Mode.ANIMATE) return true

        // Positions are divided by the view size, giving 0..1 coordinates that are independent of
        // the view's dimensions and directly comparable with targetStrokes.
        val widthPx = this.width.toFloat()
        val heightPx = this.height.toFloat()

        // 归一化坐标（0..1）
        val nx = event.x / widthPx.toFloat()
        val ny = event.y / heightPx.toFloat()

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new list is created rather than cleared, because the previous stroke may
                // already have been copied into userStrokes.
                currentUserStroke = mutableListOf(nx to ny)

            }
            MotionEvent.ACTION_MOVE -> {
                currentUserStroke.add(nx to ny)  // 实时添加坐标点
                postInvalidate()
            }
            MotionEvent.ACTION_UP -> {
                logE("visionText currentStrokeIndex ${currentStrokeIndex} strokePaths.size:${strokePaths.size}")
                // A release with one point or fewer (a tap), or one after the last stroke, is
                // discarded and reported with score -1.
                if (currentStrokeIndex >= strokePaths.size || currentUserStroke.size <= 1 ){
                    currentUserStroke.clear() // 清空无效笔画
                    onStrokeErrorCallback?.invoke(currentStrokeIndex,-1)
                }else{
                    if (mode == Mode.DRAW_GUIDE) {
                        // 确认笔画有效
                        userStrokes.add(currentUserStroke.toMutableList())
                        currentUserStroke.clear()
                        updateStrokeScore()
                    }
                }
                postInvalidate()
            }

        }
        return true
    }

    /**
     * 判断笔画是否正确
     */
    fun checkCorrect(onResult: (Boolean, Float) -> Unit) {
        // Missing scores count as 0. The total is divided by the number of taught strokes when a
        // subset is set, and by all strokes otherwise.
        var totalScore = 0f
        targetStrokes.forEachIndexed { index, _ ->
            val score = strokeScoreMap[index]?:0f
            totalScore += score
        }
        // With teachStrokes [1, 3] scored 80 and 40, the result is 120 / 2 = 60. With three
        // strokes scored 90, 70 and 50, it is 70.
        val score = if (teachStrokes.isNotEmpty()) totalScore/teachStrokes.size else totalScore/targetStrokes.size
        Log.d("visionText", "totalScore $totalScore score $score")
        // The comparison is strict, so exactly 60 reports false.
        onResult(score>60, score) // 60分阈值判断
    }


    /**
     * Recomputes lastScore and avgScore from strokeScoreMap using the same divisor rule as
     * checkCorrect.
     */
    private fun updateScore() {
        var totalScore = 0f
        for (i in 0 until targetStrokes.size) {
            strokeScoreMap[i]?.let {
                totalScore += it
                // The loop runs in ascending index order, so lastScore ends up as the score of the
                // highest-indexed scored stroke.
                lastScore = it.toInt()
            }
        }
        // For example, four strokes with stroke 0 scored 80 and stroke 2 scored 85 give 165 / 4 =
        // 41.25, which is truncated to 41.
        if (!teachStrokes.isEmpty()){
            avgScore = (totalScore/teachStrokes.size).toInt()
        }else{
            avgScore = (totalScore/targetStrokes.size).toInt()
        }
    }

    /**
     * Scores the stroke just committed to userStrokes, then either rejects it for a retry or moves
     * the cursor on.
     */
    private fun updateStrokeScore() {
        if (currentStrokeIndex >= strokePaths.size) {
            onWriteCompleteCallback?.invoke(avgScore)
        } else {
            // The score comes from StrokeMatcher.strokeScore, given all user strokes, all targets,
            // teachStrokeIndex and the current stroke index. It overwrites any earlier score for
            // this stroke.
            val score = StrokeMatcher.strokeScore(userStrokes, targetStrokes, teachStrokeIndex, currentStrokeIndex)
            strokeScoreMap[currentStrokeIndex] = score
            tryTimes++
            strokeTryTimesMap[currentStrokeIndex] =tryTimes
            updateScore()
            // Below 80 a stroke is retried, but only for the first two attempts. On the third
            // attempt the score is kept whatever it is: 65 on try 1 is rejected, while 65 on try 3
            // is accepted.
            if (tryTimes<3&& score < 80){
                // Removing the rejected attempt keeps userStrokes to accepted strokes only.
                // undoUserInput relies on that count.
                userStrokes.removeLast()
                // Setting this flag does not start an animation by itself. startTeach reads it.
                showGuideAnim = true
                onStrokeErrorCallback?.invoke(currentStrokeIndex,score.toInt())
            }else{

                if (currentStrokeIndex < strokePaths.size){

                    tryTimes = 0
                    showGuideAnim = false
                    // In teaching mode the cursor jumps to the next selected stroke. After the
                    // last one it is set to strokePaths.size, which marks the exercise finished.
                    if (!teachStrokes.isEmpty() && teachStrokeIndex < teachStrokes.size){
                        teachStrokeIndex++
                        if (teachStrokeIndex < teachStrokes.size){
                            currentStrokeIndex = teachStrokes[teachStrokeIndex]
                        }else{
                            // 完成教学
                            currentStrokeIndex = strokePaths.size
                        }

                    }else{
                        currentStrokeIndex++
                    }
                }
            }
            // Reports completion as soon as the cursor passes the last stroke, using the avgScore
            // just recomputed.
            if (currentStrokeIndex >= strokePaths.size) {
                onWriteCompleteCallback?.invoke(avgScore)
            }


        }
    }


    /**
     * Expects a JSON object with a "strokes" list of path strings, a "medians" list of point lists
     * and an optional "radStrokes" list of indices.
     */
    fun loadHanziData(svgJson: String) {
        try {

            // 1. 将SVG JSON解析为HanziData对象
            val type = object : TypeToken<Map<String, Any>>() {}.type
            // Gson parses untyped JSON numbers as Double, which is why medians and radStrokes are
            // read as Double lists and converted afterwards.
            val json = Gson().fromJson<Map<String, Any>>(svgJson, type)
            val strokes = json["strokes"] as List<String>
            val medians = json["medians"] as List<List<List<Double>>>
            val radStrokes = if (json["radStrokes"] != null) (json["radStrokes"] as List<Double>) else emptyList()
            // 2. 反序列化为HanziData对象
            val strokesList: List<String> = strokes
            // Applies the same 900 - y flip as svgToPath, so the medians lie inside their
            // outlines.
            val mediansList: List<List<Pair<Float, Float>>> = medians.map { median ->
                median.map { point ->
                    Pair(point[0].toFloat(),(900f-  point[1].toFloat())) // 转换为 Pair<Float, Float>
                }
            }
            // Converts the Double indices to Int; for example, 3.0 becomes 3.
            val radStrokesList: List<Int> = radStrokes.map { it.toInt() }

            hanziData = HanziData(
                strokes = strokesList,
                medians = mediansList,
                radStrokes = radStrokesList
            )
            // Divides by 1024 so the targets share the 0..1 range of the normalized touch points.
            targetStrokes = hanziData?.medians?.map { it.map { (x, y) -> x/1024 to y/1024 } } ?: emptyList()
            // 3. 转换笔画路径
            strokePaths = hanziData?.strokes?.map { svgToPath(it) } ?: emptyList()

            // 4. 转换中线路径
            medianPaths = hanziData?.medians?.map { points ->
                Path().apply {
                    points.forEachIndexed { index, point ->
                        if (index == 0) moveTo(point.first, point.second)
                        else lineTo(point.first, point.second)
                    }
                }
            } ?: emptyList()

            // Gives 500 ms for fewer than 5 points, 1500 ms for more than 15, and 100 ms per point
            // in between. For example, 8 points give 800 ms.
            medianMill = hanziData?.medians?.map { points ->
                var duration:Long
                if (points.size<5){
                    duration = 500
                }else if (points.size>15){
                    duration = 1500
                }else{
                    duration = points.size*100L
                }
                duration
            } ?: emptyList()
            //计算开始和结束的笔画点，用于教学笔画颜色的变更
            headTailPoints.clear()
            // first() and last() throw on an empty median. That exception is caught below like any
            // other parse failure.
            hanziData?.medians?.forEach {
                val points = arrayListOf<Pair<Float,Float>>()
                points.add(it.first())
                points.add(it.last())
                headTailPoints.add(points)

            }
            // 初始重置
            resetUserInput()
            // resetUserInput above has set the cursor back to 0, so any subset chosen earlier
            // through startTeach must be set again after loading.
            postInvalidate()
        } catch (e: Exception) {
            // Failures are logged and not rethrown. Fields assigned before the failure keep their
            // new values.
            Log.e("visionText", "Load error: ${e.message}")
        }
    }

    /**
     * Cancels every animator this view may own, so no update listener keeps invalidating a
     * detached view.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        animator?.cancel() // 安全释放资源
        strokeAnimatorSet?.cancel()
        guideAnimator?.cancel()
        confettiAnimator?.cancel()
    }
    /**
     * Stretches the 1024-unit square across the measured size. A view that is not square distorts
     * the character.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 缩放坐标系（归一化坐标 → 实际坐标)
        val scaleX = measuredWidth / 1024f
        val scaleY = measuredHeight / 1024f
        canvas.scale(scaleX, scaleY)

        // The save is taken after scaling, so restoreToCount keeps the scale and discards only
        // changes made by the draw routines.
        val saveCount = canvas.save()


        canvas.translate(0f, 0f)


        try {
            // 绘制水印
            if (showWatermarkWord) drawWatermarkCharacter(canvas)
            when (mode) {
                Mode.DRAW_GUIDE -> {
                    drawUserStrokes(canvas)
                    drawScore(canvas)
                    // Guides are skipped until character data has been loaded.
                    if (strokePaths.size>0){
                        startGuide(canvas)
                    }
                }
                Mode.ANIMATE -> drawAnimatedStroke(canvas)
                Mode.DRAW_SCORE -> drawByScore(canvas)
                Mode.FREE_DRAW -> drawUserStrokes(canvas)
            }

            // Confetti is drawn on top of any mode, but only while its animator is running.
            if (confettiAnimator?.isRunning == true)
            drawConfetti(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
    /**
     * A null argument leaves the matching setting unchanged.
     */
    fun showWatermark(watermark: Boolean? = null, guide: Boolean? = null) {
        watermark?.let { showWatermarkWord = it }
        guide?.let { showGuideLine = it }
        postInvalidate()
    }

    /**
     * Loops the demonstration: it waits 1 s, animates each stroke in turn, shows the whole
     * character for 1.8 s plus the next 1 s wait, then starts again with a newly built set.
     */
    fun startAnimation(){
        mode = Mode.ANIMATE
        val set =  createAnimation()
        strokeAnimatorSet = set

        // The cursor and progress are reset inside the delayed runnable, not immediately, so the
        // previous frame stays on screen during the delay.
        this.postDelayed({
            isAnimating = true
            currentStrokeIndex = 0
            animationProgress = 0f
            set.start()

        },1000)
        set.addListener(object : android.animation.Animator.AnimatorListener{
            override fun onAnimationStart(animation: android.animation.Animator) {
            }

            override fun onAnimationCancel(animation: android.animation.Animator) {
            }

            override fun onAnimationEnd(animation: android.animation.Animator) {
                // Pushes the cursor past the last stroke, which makes drawAnimatedStroke draw the
                // full black character until the next pass resets the cursor.
                currentStrokeIndex++
                this@HanziWriterView.postDelayed({
                    startAnimation()
                },1800)

            }

            override fun onAnimationRepeat(animation: android.animation.Animator) {
            }

        })
    }

    /**
     * Stores the score that drawByScore compares against 60 and switches to the single-color score
     * view.
     */
    fun startDrawByScore(score:Int){
        mode = Mode.DRAW_SCORE
        avgScore = score

    }

    // 撤回上一笔
    fun undoUserInput() {
        // Undoes the most recent accepted stroke. Rejected attempts have already been removed, so
        // the remaining count identifies the undone stroke.
        if (userStrokes.isEmpty()) return
        userStrokes.removeLast()
        // After three accepted strokes without a subset, undo leaves two strokes and clears index
        // 2. With teachStrokes [1, 4, 6], it clears stroke 6.
        val undoneIndex = if (teachStrokes.isNotEmpty()) teachStrokes.getOrNull(userStrokes.size) ?: userStrokes.size else userStrokes.size
        strokeScoreMap.remove(undoneIndex)
        strokeTryTimesMap.remove(undoneIndex)
        if (mode == Mode.DRAW_GUIDE){
            if (!teachStrokes.isEmpty() ){
                // Steps back to the previous selected stroke. After completion, teachStrokeIndex
                // equals teachStrokes.size, so this returns to the last selected stroke.
                if (teachStrokeIndex > 0){
                    teachStrokeIndex--
                    currentStrokeIndex = teachStrokes[teachStrokeIndex]
                }

            }else{
                if (currentStrokeIndex > 0 ){
                    currentStrokeIndex--
                }
            }
        }

        updateScore()
        postInvalidate()
    }

    // 重置输入
    fun resetUserInput() {
        // Clears all written strokes, scores and attempt counts, and returns the cursor to stroke
        // 0. teachStrokes, teachType and teachDifficulty are kept.
        currentStrokeIndex = 0
        teachStrokeIndex = 0
        tryTimes = 0
        showGuideAnim = false
        strokeScoreMap.clear()
        strokeTryTimesMap.clear()
        userStrokes.clear()
        currentUserStroke.clear()
        postInvalidate()
    }

   /**
    * Affects only committed strokes. The stroke being drawn keeps guidePaint.
    */
   fun setUserPaint(paint: Paint) {
       this.userPaint = paint
       postInvalidate()
    }
    // 教学笔画索引
    private val teachStrokes = arrayListOf<Int>()

    /**
     * Sets the score label type and difficulty, and optionally a subset of stroke indices to
     * practise. Written strokes and scores are not cleared here.
     */
    fun startTeach(tType:Int = 0,tDifficulty:Int=0,tStrokes:List<Int>?=null) {
        teachStrokeIndex = 0
        teachType = tType
        teachDifficulty = tDifficulty
        logE("visionText tType $tType teachDifficulty $teachDifficulty tStrokes $tStrokes")
        teachStrokes.clear()
        // A null or empty list teaches the whole character in order, and the cursor is left where
        // it is.
        if (tStrokes != null && tStrokes.isNotEmpty()) {
            // 保存选中的笔画
            teachStrokes.addAll(tStrokes)
            // 设置初始笔画索引
          tStrokes.firstOrNull()?.let {   currentStrokeIndex = it }
        }
        // Starts the animated guide only when the last attempt has asked for one.
        if (showGuideAnim ){
            startGuideAnimation()
        }

    }

    /**
     * Replaces any running guide with a single run over the current stroke's duration, or 400 ms
     * when none is known.
     */
    fun startGuideAnimation() {
        guideAnimator?.cancel()
        guideAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = medianMill.safeGet(currentStrokeIndex) ?: 400L
            // repeatCount stays at its default of 0, so the run plays once despite repeatMode
            // being set.
            repeatMode = ValueAnimator.RESTART
            interpolator = LinearInterpolator()
            addUpdateListener { valueAnimator ->
                guideProgress = valueAnimator.animatedValue as Float
                postInvalidate()
            }
        }
        guideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            // Clearing the flag makes startGuide fall back to the static dashed guide once the run
            // finishes.
            override fun onAnimationEnd(animation: Animator) {
                isGuideing = false
            }

            override fun onAnimationCancel(animation: Animator) {
                isGuideing = false
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // Set before start() so that the first update already draws the animated guide.
        isGuideing = true
       guideAnimator?.start()
    }

}
