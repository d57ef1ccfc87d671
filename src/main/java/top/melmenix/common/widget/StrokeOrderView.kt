package top.melmenix.common.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.graphics.PathParser
import org.json.JSONObject

/**
 * Shows a character's strokes from its stroke JSON ({"strokes": [svg path, ...]}, in a 1024 box
 * whose y axis points up from a baseline at 900): every stroke light grey, and the written ones
 * black, either all at once or one after another in stroke order.
 */
class StrokeOrderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokes = mutableListOf<Path>()
    private var shownStrokes = 0
    private var animator: ValueAnimator? = null
    private val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK }
    private val toView = Matrix()

    /** Writes the strokes one after another, 400 ms each. Throws on JSON it cannot read. */
    fun setStrokesBySvg(json: String) {
        load(json)
        shownStrokes = 0
        animator = ValueAnimator.ofInt(0, strokes.size).apply {
            duration = 400L * strokes.size
            addUpdateListener {
                shownStrokes = it.animatedValue as Int
                invalidate()
            }
            start()
        }
    }

    /** Shows the whole character at once. Throws on JSON it cannot read. */
    fun displayStrokesBySvg(json: String) {
        load(json)
        shownStrokes = strokes.size
        invalidate()
    }

    private fun load(json: String) {
        animator?.cancel()
        val flip = Matrix().apply { setScale(1f, -1f); postTranslate(0f, 900f) }
        val array = JSONObject(json).getJSONArray("strokes")
        strokes.clear()
        for (i in 0 until array.length()) {
            strokes += PathParser.createPathFromPathData(array.getString(i)).apply { transform(flip) }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val side = minOf(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom)
        val scale = side / SVG_STROKE_WIDTH
        toView.setScale(scale, scale)
        toView.postTranslate(paddingLeft + (width - paddingLeft - paddingRight - side) / 2f, paddingTop.toFloat())
        canvas.save()
        canvas.concat(toView)
        strokes.forEachIndexed { i, path -> canvas.drawPath(path, if (i < shownStrokes) strokePaint else outlinePaint) }
        canvas.restore()
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        super.onDetachedFromWindow()
    }
}

// SVG stroke data spans a 1024 by 1024 coordinate box.

/**
 * SVG笔划的宽度
 */
const val SVG_STROKE_WIDTH = 1024f
/**
 * SVG笔划的高度
 */
const val SVG_STROKE_HEIGHT = 1024f
