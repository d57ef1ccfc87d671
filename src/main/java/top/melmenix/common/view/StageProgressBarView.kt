/*
 * A LinearLayout subclass draws a horizontal bar split into stages, with numbered circle markers
 * centred on each stage's cumulative end and an optional streak badge above it. setStages rebuilds
 * the child views through buildBar. setProgress and the color and streak setters then run
 * updateUI, which posts a pass that reads the measured frame width, animates the fill, recolors
 * and repositions markers and fires completion callbacks. Calls share the currentCount/lastCount
 * pair and the completedNotified set, so a stage's callback fires once until progress drops back
 * below its boundary. Nothing is drawn until setStages gets a non-empty list.
 */
package top.melmenix.common.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import kotlin.math.abs

/**
 * 阶级进度视图
 *
 * 特性
 * - 统一标记圆（数字表示阶级序号），与进度条在同一行；
 * - 圆心位于阶级界限位置（逐段累计）；
 * - 外观：轨道为浅色、前景为纯色；
 * - 动画：轻快（单次反弹）；
 * - 标记可点击：达到后触发点击回调；
 * - 连胜徽章：支持连胜次数与自定义颜色；
 * - 达成回调：首次跨越阈值触发回调。
 */
class StageProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Receives the zero-based index of a stage whose cumulative boundary this update crossed;
     * called from inside the posted pass of updateUI.
     */
    interface OnStageCompleteListener {
        fun onStageComplete(index: Int)
    }

    /**
     * Markers get a click listener only once their stage is complete, so this view always passes
     * true for isCompleted.
     */
    interface OnMarkerClickListener {
        fun onMarkerClick(index: Int, isCompleted: Boolean)
    }

    /**
     * Each element is read for steps, trackColor, color and doneColor; the list order sets the
     * marker numbers and boundary order.
     */
    private var stages: List<Stage> = emptyList()
    /**
     * Never negative, since setProgress clamps it.
     */
    private var currentCount = 0
    /**
     * Holds the count before the latest setProgress; updateUI uses it to spot regressions, choose
     * the animation start and time, and decide which boundaries were just crossed.
     */
    private var lastCount = 0

    // 标记圆直径
    var circleSizePx = dp(28)
    // 进度条右侧内边距
    var edgeInsetPx = dp(0)
    var edgeInsetTopPx = dp(16)

    // 选项
    private var stageCompleteListener: OnStageCompleteListener? = null
    private var markerClickListener: OnMarkerClickListener? = null

    /**
     * These lateinit views exist only after buildBar runs with a non-empty list; updateUI avoids
     * them by returning early on empty stages.
     */
    private lateinit var barFrame: FrameLayout
    private lateinit var trackView: View
    private lateinit var fillView: View
    /**
     * Null while no streak is shown; buildBar resets it because removeAllViews has already
     * detached the old badge.
     */
    private var streakBadge: android.widget.TextView? = null
    /**
     * Kept so a new pass can cancel a fill animation that is still running before starting the
     * next one.
     */
    private var progressAnimator: ValueAnimator? = null
    /**
     * Holds one marker per stage only when there are at least two stages, so index i lines up with
     * stages[i] and boundaries[i].
     */
    private val markerViews = mutableListOf<TextView>()

    private var streakCount: Int = 0
    /**
     * Done colors keyed by stage index, which take precedence over doneColor; setStages does not
     * clear them.
     */
    private val overrideDoneColors = HashMap<Int, Int>()
    /**
     * When set, this color wins over the streak palette and the first stage's color for the fill.
     */
    private var streakBarColorOverride: Int? = null
    private var streakTextColorOverride: Int? = null
    /**
     * Holds the indices whose completion callback has already fired; setStages clears it and
     * updateUI prunes it on regression.
     */
    private val completedNotified = HashSet<Int>()

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        clipChildren = false
        clipToPadding = false
    }

    fun setOnMarkerClickListener(listener: OnMarkerClickListener?) { markerClickListener = listener }
    fun setOnStageCompleteListener(l: OnStageCompleteListener?) { stageCompleteListener = l }

    // 公开进度设置：支持动画过渡
    fun setProgress(newCount: Int) {
        // The previous value is saved before clamping, so setProgress(-3) stores 0 and keeps the
        // old count in lastCount.
        lastCount = currentCount
        currentCount = newCount.coerceAtLeast(0)
        updateUI()
    }

    // 设置单阶级完成色
    fun setStageDoneColor(index: Int, color: Int) { overrideDoneColors[index] = color; updateUI() }

    // 连胜徽章：仅设置次数，使用默认配色
    fun setStreak(count: Int) {
        setStreak(count, null, null)
    }

    /**
     * 设置连胜徽章与配色
     *
     * @param count 连胜次数
     * @param streakBarColor 进度条颜色（可选）
     * @param streakTextColor 徽章文字颜色（可选，默认白色）
     */
    fun setStreak(count: Int, streakBarColor: Int?, streakTextColor: Int?) {
        // A negative count clamps to 0, and showStreakBadge then removes the badge.
        streakCount = count.coerceAtLeast(0)
        streakBarColorOverride = streakBarColor
        streakTextColorOverride = streakTextColor
        showStreakBadge()
        updateUI()
    }

    fun setStages(list: List<Stage>) {
        stages = list
        // Clearing lets completion callbacks fire again for the new list, but only for boundaries
        // that lastCount has not already reached.
        completedNotified.clear()
        buildBar()
        requestLayout()
    }

    // UI 构建
    private fun buildBar() {
        removeAllViews()
        markerViews.clear()
        streakBadge = null
        // With an empty list the view is left with no children.
        if (stages.isEmpty()) return

        barFrame = FrameLayout(context).apply {
            // The frame is as tall as a marker circle; track and fill are vertically centred
            // inside it.
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, circleSizePx)
            clipChildren = false
            clipToPadding = false
            // The right padding reserves edgeInsetPx; updateUI subtracts the padding before it
            // scales the fill and markers.
            setPadding(0, 0, edgeInsetPx, 0)
        }
        addView(barFrame)

        // 轨道
        trackView = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(6).toFloat()
                // The track takes its color from the first stage only.
                setColor(stages.first().trackColor)
            }
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, segmentHeightPx, Gravity.CENTER)
        }
        barFrame.addView(trackView)

        // 前景填充
        fillView = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = dp(6).toFloat()
                setColor(stages.first().color)
            }
            // The fill starts at zero width and updateUI widens it from the left edge.
            layoutParams = FrameLayout.LayoutParams(0, segmentHeightPx, Gravity.CENTER_VERTICAL or Gravity.START)
        }
        barFrame.addView(fillView)

        // 仅在多于一个阶级时为每个阶级创建标记
        val markerCount = if (stages.size > 1) stages.size else 0
        for (i in 0 until markerCount) {
            val s = stages[i]
            val tv = TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(circleSizePx, circleSizePx).apply {
                    gravity = Gravity.TOP or Gravity.START
                    topMargin = 0
                }
                text = (i + 1).toString()
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER
                textSize = 14f
                background = GradientDrawable().apply {
                    shape = GradientDrawable.OVAL
                    setColor(s.trackColor)
                }
                // updateUI makes a marker clickable once its boundary is reached.
                isClickable = false
            }
            barFrame.addView(tv)
            markerViews.add(tv)
        }

        // The badge is re-added here because removeAllViews dropped it.
        if (streakCount > 0) showStreakBadge()
        updateUI()
    }

    /**
     * The result is truncated, so 28 at density 2.75 gives 77, not 77.0.
     */
    private fun dp(value: Int): Int = (value * resources.displayMetrics.density).toInt()

    /**
     * The palette steps at 3 and 6: counts 1–2 get the first color, 3–5 the second, and 6 or more
     * the third.
     */
    private fun getStreakColor(count: Int): Int {
        return when {
            count < 3 -> 0xFF26A69A.toInt() // 青绿色
            count < 6 -> 0xFF5C6BC0.toInt() // 靛蓝色
            else -> 0xFFFF7043.toInt()      // 橙色
        }
    }

    private fun showStreakBadge() {
        if (streakCount <= 0) {
            streakBadge?.let { barFrame.removeView(it) }
            streakBadge = null
            return
        }
        // If a streak is set before any stages, only the count is stored; buildBar shows the badge
        // later.
        if (!::barFrame.isInitialized) return
        // An existing badge is reused, so repeated calls only update its text and replay the
        // animation.
        if (streakBadge == null) {
            streakBadge = TextView(context).apply {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.TOP or Gravity.START
                }
                setTextColor(0xFFFFFFFF.toInt())
                textSize = 16f
                setPadding(dp(8), dp(4), dp(8), dp(4))
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = dp(10).toFloat()
                    setColor(0x99000000.toInt())
                }
            }
            barFrame.addView(streakBadge)
        }
        streakBadge?.text = "连胜 ${streakCount} 次"
        // 应用自定义文字颜色
        streakTextColorOverride?.let { streakBadge?.setTextColor(it) }
        // Pop-in: grow to 1.1 while fading in (180 ms), settle to 1.0 (180 ms), then wait 800 ms
        // and fade out (400 ms); the badge stays attached but invisible.
        streakBadge?.let { badge ->
            badge.scaleX = 0.5f
            badge.scaleY = 0.5f
            badge.alpha = 0f
            // Cancelling first lets a new call restart the sequence instead of stacking end
            // actions.
            badge.animate().cancel()
            badge.animate().scaleX(1.1f).scaleY(1.1f).alpha(1f)
                .setStartDelay(0)
                .setDuration(180)
                .withEndAction {
                    badge.animate().scaleX(1f).scaleY(1f)
                        .setDuration(180)
                        .withEndAction {
                            badge.animate().alpha(0f).setStartDelay(800).setDuration(400).start()
                        }
                        .start()
                }
                .start()
        }
    }

    /**
     * Pins the badge to the top centre of the frame whatever the progress is.
     */
    private fun updateStreakBadgePosition(totalWidth: Int, totalSteps: Int) {
        val badge = streakBadge ?: return
        val params = (badge.layoutParams as FrameLayout.LayoutParams)
        // 顶部居中显示
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.leftMargin = 0
        params.topMargin = 0
        badge.layoutParams = params
    }

    /**
     * Scales up to 1.15 over 220 ms, then back to 1.0 over 180 ms.
     */
    private fun animateBounce(view: View) {
        view.scaleX = 1f
        view.scaleY = 1f
        view.animate().cancel()
        view.animate()
            .scaleX(1.15f)
            .scaleY(1.15f)
            .setDuration(220)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                view.animate().scaleX(1f).scaleY(1f).setDuration(180).start()
            }
            .start()
    }

    private fun updateUI() {
        if (stages.isEmpty()) return
        // Steps below 1 count as 1, so totalSteps is never zero; for example, steps [3, 0, 5]
        // become [3, 1, 5] with a total of 9 and boundaries [3, 4, 9].
        val stepsPerStage = stages.map { it.steps.coerceAtLeast(1) }
        val totalSteps = stepsPerStage.sum()

        // 累加线：每个阶级的结束步数
        val boundaries = IntArray(stages.size) { idx ->
            stepsPerStage.take(idx + 1).sum()
        }

        // 当进度回退时清理已达成记录
        if (currentCount < lastCount) {
            // On regression, stages whose boundary is now above the count are forgotten so they
            // can fire again; with boundaries [3, 4, 9], going from 9 to 3 removes indices 1 and
            // 2.
            val toRemove = mutableListOf<Int>()
            for (i in boundaries.indices) {
                if (boundaries[i] > currentCount) toRemove.add(i)
            }
            completedNotified.removeAll(toRemove)
        }

        // Posted so that the frame has been measured; while its width is still 0 the whole pass is
        // skipped.
        post {
            val barW = barFrame.width
            if (barW <= 0) return@post
            val barContentW = barW - barFrame.paddingLeft - barFrame.paddingRight
            // With content width 900, count 4 and total 9, the target is 400 px.
            val toX = (barContentW * (currentCount.toFloat() / totalSteps.toFloat())).toInt().coerceIn(0, barContentW)
            // The pass starts from the fill's current width, so an interrupted animation carries
            // on smoothly; before the first layout it falls back to lastCount's position.
            val fromX = if (fillView.width > 0) fillView.width else (barContentW * (lastCount.toFloat() / totalSteps.toFloat())).toInt().coerceIn(0, barContentW)

            // 填充动画
            if (fromX != toX) {
                progressAnimator?.cancel()
                progressAnimator = ValueAnimator.ofInt(fromX, toX).apply {
                    // The duration is 140 ms per step of change, clamped to 200–800 ms: 1 step
                    // gives 200, 3 give 420 and 10 give 800.
                    duration = (140L * abs(currentCount - lastCount).coerceAtLeast(1)).coerceIn(200L, 800L)
                    interpolator = AccelerateDecelerateInterpolator()
                    addUpdateListener { anim ->
                        val w = anim.animatedValue as Int
                        val lp = fillView.layoutParams as FrameLayout.LayoutParams
                        lp.width = w
                        // The left margin follows the frame's left padding, which buildBar sets to
                        // 0.
                        lp.leftMargin = barFrame.paddingLeft
                        fillView.layoutParams = lp
                    }
                    start()
                }
            } else {
                val lp = fillView.layoutParams as FrameLayout.LayoutParams
                lp.width = toX
                lp.leftMargin = barFrame.paddingLeft
                fillView.layoutParams = lp
            }

            // 颜色：连胜覆盖色、连胜色或首阶级颜色
            val fillColor = streakBarColorOverride ?: (if (streakCount > 0) getStreakColor(streakCount) else stages.first().color)
            (fillView.background as? GradientDrawable)?.setColor(fillColor)

            // 标记位置与外观：放于进度条上并对齐边界
            for (i in markerViews.indices) {
                // The marker is centred on the boundary and shifted left by half its diameter,
                // then kept inside the frame; with width 900, diameter 77 and boundary 9/9, the
                // centre is 900 and the left margin is clamped to 823.
                val bx = boundaries[i]
                val cx = barFrame.paddingLeft + (barContentW * (bx.toFloat() / totalSteps.toFloat()))
                val tx = (cx - circleSizePx / 2f).toInt().coerceIn(barFrame.paddingLeft, barW - barFrame.paddingRight - circleSizePx)
                val lp = markerViews[i].layoutParams as FrameLayout.LayoutParams
                lp.leftMargin = tx
                markerViews[i].layoutParams = lp

                // Marker colors are recomputed on every pass, so a regression turns them back to
                // trackColor.
                val completed = currentCount >= bx
                val color = if (completed) (overrideDoneColors[i] ?: stages[i].doneColor) else stages[i].trackColor
                (markerViews[i].background as? GradientDrawable)?.setColor(color)
                // The callback needs the count to cross the boundary in this update; stages that
                // lastCount had already passed, for example after setStages, stay silent.
                if (lastCount < bx) {
                    if (completed && !completedNotified.contains(i)) {
                        completedNotified.add(i)
                        animateBounce(markerViews[i])
                        stageCompleteListener?.onStageComplete(i)
                    }
                }
                markerViews[i].isClickable = completed
                // The click listener is replaced on each pass and removed again when the stage is
                // no longer complete.
                if (completed) markerViews[i].setOnClickListener { markerClickListener?.onMarkerClick(i, true) } else markerViews[i].setOnClickListener(null)
            }
            // 更新连胜徽章位置
            updateStreakBadgePosition(barW, totalSteps)
        }
    }

    /**
     * This defaults to 8 dp; assigning it directly leaves the existing track and fill unchanged
     * until buildBar runs, whereas setBarHeightPx resizes them right away.
     */
    var segmentHeightPx = dp(8)

    // 设置进度条高度（像素），最小 2dp
    fun setBarHeightPx(value: Int) {
        // Heights below 2 dp are raised to 2 dp.
        segmentHeightPx = value.coerceAtLeast(dp(2))
        // 应用到轨道与填充
        if (::trackView.isInitialized) {
            val lp = trackView.layoutParams as FrameLayout.LayoutParams
            lp.height = segmentHeightPx
            trackView.layoutParams = lp
        }
        if (::fillView.isInitialized) {
            val lp = fillView.layoutParams as FrameLayout.LayoutParams
            lp.height = segmentHeightPx
            fillView.layoutParams = lp
        }
        requestLayout()
    }
}
