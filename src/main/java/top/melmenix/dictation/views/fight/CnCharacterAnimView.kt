/*
 * Animates a character being drawn line by line. beginCharacter stores the character, scale and
 * delay, then calls playAnimation, which builds one 0-to-1 ValueAnimator per line and plays them
 * in sequence. Each animator update writes progress and lineIndex and requests a redraw, and
 * onDraw then draws earlier lines whole and the current line up to progress. When the whole set
 * ends, finished and finishedCharacter make onDraw paint every line of that character in full.
 */
package top.melmenix.dictation.views.fight

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import top.melmenix.common.extension.logE
import top.melmenix.dictation.models.CnDrawCharacter
import kotlin.math.ceil

class CnCharacterAnimView @JvmOverloads constructor(
    ctx: Context,
    set: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(ctx, set, defStyleAttr) {
    private var character: CnDrawCharacter? = null
    /**
     * Multiplies every point coordinate and each stroke width in onDraw.
     */
    private var scale: Float = 0f
    private var delayMill: Int = 0
    /**
     * Fraction 0..1 of the line at lineIndex already drawn.
     */
    private var progress = 0f
    private var lineIndex = 0
    private var pending = false
    private var animatorSet: AnimatorSet? = null
    /**
     * When lineIndex is also 0, this switches onDraw to drawing finishedCharacter whole.
     */
    private var finished = false
    private var finishedCharacter: CnDrawCharacter? = null
    /**
     * Round caps let a one-point line, drawn as a zero-length segment, show as a dot.
     */
    private val paint = Paint().also {
        it.isAntiAlias = true
        it.strokeCap = Paint.Cap.ROUND
        it.strokeJoin = Paint.Join.ROUND
        it.style = Paint.Style.STROKE
    }


    /**
     * Clears the finish state and progress first, so onDraw draws the new character progressively
     * instead of the last finished one.
     */
    fun beginCharacter(cnChar: CnDrawCharacter, scale: Float, delayMill: Int) {
        logE("visionText measuredWidth $measuredWidth width $width")
        pending = true
        finished = false
        progress = 0f
        lineIndex = 0
        this.character = cnChar
        this.scale = scale
        this.delayMill = delayMill
        playAnimation()

    }

    /**
     * Needs character to be set, or the !! throws. Each line lasts its mill in ms, or 700 ms when
     * the line or mill is null or mill is 0.
     */
    private fun buildAnimatorSet(): AnimatorSet {
        val animatorSet = AnimatorSet()
        val animList = arrayListOf<Animator>()
        character!!.lines.forEachIndexed { index, _ ->
            val anim = ValueAnimator.ofFloat(0f, 1f)
            anim.addUpdateListener {
                progress = (it.animatedValue as Float)
                // Lines play in sequence, so index marks the line currently growing.
                lineIndex = index
                postInvalidate()
            }
            anim.duration = character!!.lines.get(index)?.mill?.toLong() ?: 700L
            if (anim.duration == 0L) {
                anim.duration = 700L
            }
            animList.add(anim)
        }
        animatorSet.playSequentially(animList)
        logE("visionText ${character!!.mill} size:${character!!.lines.size} delayMill $delayMill")
        // The delay applies once, before the first line.
        animatorSet.startDelay = delayMill.toLong()

        return animatorSet
    }

    private fun sleepFrame() {
        try {
            Thread.sleep(15)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun playAnimation() {
        // Listeners are removed before cancel so that the old set's end callback, which cancel
        // fires, cannot mark the view finished.
        animatorSet?.removeAllListeners()
        animatorSet?.cancel()
        animatorSet = buildAnimatorSet()
        animatorSet?.start()
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
            }

            // lineIndex 0 with finished true is the state onDraw checks to draw the whole
            // character.
            override fun onAnimationEnd(animation: Animator) {
                Log.d("dev", "anim end")
                progress = 0f
                lineIndex = 0
                finished = true
                finishedCharacter = character

            }

            override fun onAnimationRepeat(animation: Animator) {
                Log.d("dev", "anim repeat")
                progress = 0f
                lineIndex = 0
            }

            override fun onAnimationStart(animation: Animator) {
                Log.d("dev", "anim start")
                progress = 0f
                lineIndex = 0
                finished = false
                pending = false
            }

        })
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (lineIndex == 0 && finished && finishedCharacter != null) {
            finishedCharacter?.lines?.forEach {
                if (it == null) return@forEach
                paint.strokeWidth = it?.width!!.toFloat() * scale
                // parseColor throws IllegalArgumentException on a color string it cannot parse.
                paint.color = Color.parseColor(it?.color)
                val points = it?.points
                if (points != null && points.size == 0) {

                    return@forEach
                }
                if (points != null && points.size == 1) {
                    canvas.drawLines(
                        floatArrayOf(
                            points[0].x.toFloat() * scale,
                            points[0].y.toFloat() * scale,
                            points[0].x.toFloat() * scale,
                            points[0].y.toFloat() * scale
                        ), paint
                    )

                    return@forEach
                }
                // n points give n-1 segments of four floats each. Inner points are written twice,
                // once ending one segment and once starting the next. With 3 points, p0 fills 0-1,
                // p1 fills 2-5 and p2 fills 6-7.
                val pts = FloatArray(if (points != null) 4 * (points.size - 1) else 0)
                points?.forEachIndexed { index, point ->
                    if (index == 0) {//first
                        pts[0] = point.x.toFloat() * scale
                        pts[1] = point.y.toFloat() * scale
                    } else if (index == points.size - 1) {//last
                        pts[index * 4 - 2] = point.x.toFloat() * scale
                        pts[index * 4 - 1] = point.y.toFloat() * scale
                    } else {
                        pts[index * 4 - 2] = point.x.toFloat() * scale
                        pts[index * 4 - 1] = point.y.toFloat() * scale
                        pts[index * 4] = point.x.toFloat() * scale
                        pts[index * 4 + 1] = point.y.toFloat() * scale
                    }
                }
                canvas.drawLines(pts, paint)
            }
            return
        }
        // Lines before lineIndex are drawn whole, and the line at lineIndex only in part.
        for (index in 0..lineIndex) {
            // Also skips every index when character is null, since the size then counts as 0.
            if (index >= (character?.lines?.size ?: 0)) continue
            val line = character?.lines?.get(index) ?: continue
            paint.strokeWidth = line.width.toFloat() * scale
            paint.color = Color.parseColor(line.color)
            val points = line.points
            if (points != null && points.size == 0) {
                continue
            }
            if (points != null && points.size == 1) {
                canvas.drawLines(
                    floatArrayOf(
                        points[0].x.toFloat() * scale,
                        points[0].y.toFloat() * scale,
                        points[0].x.toFloat() * scale,
                        points[0].y.toFloat() * scale
                    ), paint
                )
                continue
            }
            val pts = FloatArray(if (points != null) 4 * (points.size - 1) else 0)
            points?.forEachIndexed { idx, p ->
                if (idx == 0) {//first
                    pts[0] = p.x.toFloat() * scale
                    pts[1] = p.y.toFloat() * scale
                } else if (idx == points.size - 1) {//last
                    pts[idx * 4 - 2] = p.x.toFloat() * scale
                    pts[idx * 4 - 1] = p.y.toFloat() * scale
                } else {
                    pts[idx * 4 - 2] = p.x.toFloat() * scale
                    pts[idx * 4 - 1] = p.y.toFloat() * scale
                    pts[idx * 4] = p.x.toFloat() * scale
                    pts[idx * 4 + 1] = p.y.toFloat() * scale
                }
            }
            if (index == lineIndex) {
                // With 8 floats at progress 0.5, max is 4 and the slice holds 5 floats. drawLines
                // uses only whole groups of four, so one segment shows. At progress 1, max 8 is
                // clamped to 7, which gives all 8 floats.
                var max = ceil(pts.size * progress).toInt()//计算要画的坐标个数
                if (max >= pts.size)
                    max = pts.size - 1
                canvas.drawLines(pts.sliceArray(0..max), paint)
            } else {
                canvas.drawLines(pts, paint)
            }

        }

    }


}
