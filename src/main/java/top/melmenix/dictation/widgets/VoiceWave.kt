/*
 * Draws a row of 25 vertical lines that pulse with the microphone level. setDecibel rebuilds the
 * bar list from a decibel value and invalidates. Each following draw paints every bar at one phase
 * height and moves three boolean flags on, so repeated draws step through start, one third, two
 * thirds, end, two thirds, one third and back to start. The flags change only while the last bar
 * is drawn, so nothing moves while the list is empty.
 */
package top.melmenix.dictation.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import wave.WaveBar
import kotlin.jvm.JvmOverloads
import top.melmenix.common.app.App
import top.melmenix.dictation.R

class VoiceWave @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private var mPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var mCurrentRect: Canvas? = null
    /**
     * Empty until the first setDecibel call, so draw paints nothing before then.
     */
    private val mWaveBars: MutableList<WaveBar> = ArrayList()
    private var mBarScale = 1.0f
    private val DEFAULT_COLOR = Color.parseColor("#FD7C42")
    private var isPeakHeight = false
    private var isPeakAfterFallHeight = false
    private var isFallHeight = false
    private var mDensity = 0f
    private fun initPaint(color: Int) {
        mPaint.apply {
            isAntiAlias = true
            strokeWidth = 7.0f
            this.color = color
            style = Paint.Style.FILL
        }
        // Overrides the 1.0 default; every drawn height is multiplied by it.
        mBarScale = 0.8f      //wave bar scale
        // Uses scaledDensity, so bar lengths follow the font scale setting as well as screen
        // density.
        mDensity = App.instance.resources.displayMetrics.scaledDensity
    }
    /**
     * 设置分贝
     * @param decibel 当前分贝值（单位: dB）
     */
    private fun updateBars(decibel: Int) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // 根据连接状态设置最小分贝阈值
        val minDecibel = if (audioManager.isWiredHeadsetOn) 70 else 60 // 耳机:70dB, 设备:60dB
        // 分贝值转换为高度范围
        val range = ((decibel - minDecibel) / 30.0f * 100).toInt()
        // 验证高度范围合法性
        val heightRange = if (range < 0) {
            0
        } else {
            range
        }
        // 低于最小分贝阈值时使用固定高度
        val isPeakReached = decibel < minDecibel

        // Rebuilt on each call; bars 1, 2, 4, 22, 24 and 25 never change, while the rest switch
        // between fixed values under the threshold and heightRange plus an offset above it.
        mWaveBars.apply {
            clear()
            add(WaveBar(1, 20, 30))
            add(WaveBar(2, 20, 30))
            add(WaveBar(3, if (isPeakReached) 30 else heightRange + 35, 20))
            add(WaveBar(4, 20, 30))
            add(WaveBar(5, 30, if (isPeakReached) 20 else heightRange + 20))
            add(WaveBar(6, if (isPeakReached) 20 else heightRange + 20, 30))
            add(WaveBar(7, 30, if (isPeakReached) 20 else heightRange + 20))
            add(WaveBar(8, if (isPeakReached) 20 else heightRange + 50, 30))
            add(WaveBar(9, 20, if (isPeakReached) 30 else heightRange + 30))
            add(WaveBar(10, if (isPeakReached) 20 else heightRange + 20, 30))
            add(WaveBar(11, 30, if (isPeakReached) 20 else heightRange + 50))
            add(WaveBar(12, if (isPeakReached) 20 else heightRange + 50, 30))
            add(WaveBar(13, 30, if (isPeakReached) 20 else heightRange + 70))
            add(WaveBar(14, if (isPeakReached) 20 else heightRange + 50, 30))
            add(WaveBar(15, 30, if (isPeakReached) 20 else heightRange + 50))
            add(WaveBar(16, if (isPeakReached) 20 else heightRange + 20, 30))
            add(WaveBar(17, 20, if (isPeakReached) 30 else heightRange + 30))
            add(WaveBar(18, if (isPeakReached) 20 else heightRange + 50, 30))
            add(WaveBar(19, 30, if (isPeakReached) 20 else heightRange + 20))
            add(WaveBar(20, if (isPeakReached) 20 else heightRange + 20, 30))
            add(WaveBar(21, 30, if (isPeakReached) 20 else heightRange + 20))
            add(WaveBar(22, 20, 30))
            add(WaveBar(23, if (isPeakReached) 30 else heightRange + 35, 20))
            add(WaveBar(24, 20, 30))
            add(WaveBar(25, 20, 30))

        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        mCurrentRect = canvas
        // Bars sit 10 px apart with indexes 0 to 24, spanning from 125 px left of centre to 115 px
        // right of it; the translate moves y = 0 to mid-height so each line is drawn symmetrically
        // around it.
        val startX = measuredWidth / 2 - 125
        canvas.translate(0f, (measuredHeight / 2).toFloat())
        for ((i, waveBar) in mWaveBars.withIndex()) {
            if (isPeakHeight) {        //wave bar one third of the way from start to end height
                if (i == mWaveBars.size - 1) {
                    isPeakHeight = false
                }
                // Integer division below halves the height before the float divide, so the line
                // runs from +h/4 to -h/4 scaled by density, a length of h/2 * density; for h = 16
                // that is 8 * density.
                val waveBarHeight = (waveBar.start() * mBarScale + ((waveBar.end() * mBarScale - waveBar.start() * mBarScale) / 3)).toInt()
                canvas.drawLine(
                    (startX + i * 10).toFloat(),
                    (waveBarHeight / 2) / 2f * mDensity,
                    (startX + i * 10).toFloat(),
                    (-waveBarHeight / 2) / 2f * mDensity,
                    mPaint
                )
            } else if (isFallHeight) {    //wave bar two thirds of the way from start to end height
                if (i == mWaveBars.size - 1) {
                    isFallHeight = false
                    if (!isPeakAfterFallHeight) {
                        // Reached only on the second pass through the two-thirds phase, after the
                        // end height, when isPeakAfterFallHeight is already false.
                        isPeakHeight = true
                    }
                }
                val waveBarHeight = (waveBar.end() * mBarScale - ((waveBar.end() * mBarScale - waveBar.start() * mBarScale) / 3)).toInt()
                canvas.drawLine(
                    (startX + i * 10).toFloat(),
                    (waveBarHeight / 2) / 2f * mDensity,
                    (startX + i * 10).toFloat(),
                    (-waveBarHeight / 2) / 2f * mDensity,
                    mPaint
                )
            } else if (isPeakAfterFallHeight) {//wave bar at the end height
                if (i == mWaveBars.size - 1) {
                    isPeakAfterFallHeight = false
                    isFallHeight = true
                }
                canvas.drawLine(
                    (startX + i * 10).toFloat(),
                    (waveBar.end() * mBarScale / 2) / 2 * mDensity,
                    (startX + i * 10).toFloat(),
                    (-waveBar.end() * mBarScale / 2) / 2 * mDensity,
                    mPaint
                )
            } else {                     //wave bar at the start height
                canvas.drawLine(
                    (startX + i * 10).toFloat(),
                    (waveBar.start() * mBarScale / 2) / 2 * mDensity,
                    (startX + i * 10).toFloat(),
                    (-waveBar.start() * mBarScale / 2) / 2 * mDensity,
                    mPaint
                )
                if (i == mWaveBars.size - 1) {
                    // Arms all three phases at once; the if/else order then plays them as one
                    // third, two thirds, end, two thirds, one third.
                    isPeakAfterFallHeight = true
                    isFallHeight = true
                    isPeakHeight = true
                }
            }
        }
    }

    fun setDecibel(decibel: Int) {
        updateBars(decibel)
        invalidate()
    }

    init {
        val attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.VoiceWave,
            defStyleAttr,
            -1
        )
        // Reads the first attribute of R.styleable.VoiceWave as the bar colour, falling back to
        // DEFAULT_COLOR when it is not set.
        val color = attributes.getColor(0, DEFAULT_COLOR)
        initPaint(color)
        attributes.recycle()
        // Keeps drawing enabled so invalidate from setDecibel leads to draw.
        setWillNotDraw(false)
    }
}
