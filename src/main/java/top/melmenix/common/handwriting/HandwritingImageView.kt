/*
 * Shows a HandwritingEngine's strokes in an ImageView, drawn either 1:1 or scaled to a fixed pixel
 * width. Callers attach an engine through setEngine, drawReplayScaled or startReplay; the last two
 * also record the target width and brush style. onDraw reads those fields on each invalidation.
 * During startReplay, the engine's replayAbsolute callback posts invalidations, so each frame is
 * drawn from whatever engine state exists when onDraw runs.
 */
package top.melmenix.common.handwriting

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * 手写笔顺动画view
 */
class HandwritingImageView : AppCompatImageView {
    /**
     * Stays null until an attach method runs, and onDraw draws nothing while it is null.
     */
    private var engine: HandwritingEngine? = null

    // 动画绘制宽度
    private var fixedWidthPx: Int = 600

    // 缩放绘制使用的画笔风格
    private var brushStyle: BrushStyle = BrushStyle.Default

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )


    fun setEngine(engine: HandwritingEngine) {
        this.engine = engine
    }


    /** 设置固定绘制宽度（默认 600） */
    fun setFixedWidth(px: Int) {
        this.fixedWidthPx = px
        // Keeping the document width equal to the fixed width makes onDraw take the 1:1
        // drawRealtime path instead of scaling.
        engine?.document?.width = px
    }

    /** 清空当前画布 */
    fun clear() {
        engine?.clear()
        invalidate()
    }


    @Suppress("UNUSED_PARAMETER")
    fun drawReplay(
        tempEngine: HandwritingEngine,
        duration: Int,
        style: BrushStyle,
        showProgress: Boolean
    ) {
        invalidate()
    }

    /** 直接绘制完整笔迹 */
    @Suppress("UNUSED_PARAMETER")
    fun drawReplayScaled(
        tempEngine: HandwritingEngine,
        fixedWidthPx: Int,
        style: BrushStyle,
        showProgress: Boolean
    ) {
        this.engine = tempEngine
        this.fixedWidthPx = fixedWidthPx
        this.brushStyle = style
        // The style is set on the engine too, so the engine and the view's scaled draw use the
        // same brush style.
        tempEngine.setBrushStyle(style)
        invalidate()
    }


    /**
     * 启动一次绝对速率的笔迹回放。
     *
     * @param style 当前画笔风格
     */
    @Suppress("UNUSED_PARAMETER")
    fun startReplay(
        engine: HandwritingEngine,
        fixedWidthPx: Int,
        style: BrushStyle,
        showProgress: Boolean
    ) {
        this.engine = engine
        this.fixedWidthPx = fixedWidthPx
        this.brushStyle = style
        engine.replayAbsolute(
            this,
            fixedWidthPx,
            style,
            1f
        ) {
            // postInvalidate may be called from any thread, unlike invalidate.
            postInvalidate()
        }
    }

    /** 在 Canvas 上绘制当前回放路径 */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val eng = engine ?: return
        val targetSize = fixedWidthPx
        // Scale only for a positive fixed width that differs from the document width; this path
        // uses the most recently chosen brush style.
        if (targetSize > 0 && targetSize != eng.document.width) {
            // 按固定宽度缩放绘制
            eng.draw(canvas, fixedWidthPx, brushStyle)
            return
        }
        // 1:1 像素尺寸
        eng.drawRealtime(canvas)
    }

}
