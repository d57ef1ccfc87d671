/*
 * Renders one level on a stroke map: a circle tinted by level state, a CnStrokeRadicalView drawing
 * the character's strokes, a lock badge and a title on the left or right. bind stores the GameItem
 * and places the block by LevelState as the pinyin variant does. It also loads the stroke JSON
 * from assets and starts drawing it according to the score. dispatchDraw later reads the stored
 * item and, for the level in progress, paints a blurred ring around the circle in circleColor. XML
 * attributes set the circle size and ring color once, during construction.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import game.GameItem
import game.ItemState
import game.LevelState
import top.melmenix.common.HanziWriter.CnStrokeRadicalView
import top.melmenix.common.util.CacheFile
import top.melmenix.dictation.R
import kotlin.jvm.JvmOverloads

class LevelItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Circle size and ring color, overridable through XML attributes
    var circleSize = 65
    /**
     * The default of 65 above is raw pixels, since it serves as the fallback for
     * getDimensionPixelSize. circleColor is used only for the glow ring; the circle's own fill
     * comes from the tints in bind.
     */
    var circleColor: Int = Color.parseColor("#4CAF50")

    private fun dp(v: Float): Float = v * resources.displayMetrics.density

    private val rootLayout: ConstraintLayout
    private val parentLayout: LinearLayoutCompat

    private val circle: View
    private val strokeView: CnStrokeRadicalView
    private val lockIcon: ImageView

    private val titleLeft: TextView
    private val titleRight: TextView

    private var item: GameItem? = null

    var onCircleClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_level, this, true)

        rootLayout = findViewById(R.id.rlParent)
        parentLayout = findViewById(R.id.llParent)
        circle = findViewById(R.id.circle)
        strokeView = findViewById(R.id.stroke_view)
        lockIcon = findViewById(R.id.lock)
        titleLeft = findViewById(R.id.titleLeft)
        titleRight = findViewById(R.id.titleRight)

        circle.setOnClickListener { onCircleClick?.invoke() }

        // Without attributes the circle keeps the size from its layout XML. With attributes but no
        // liv_circleSize, it becomes 65 px.
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.LevelItemView)
            circleSize = typedArray.getDimensionPixelSize(R.styleable.LevelItemView_liv_circleSize, circleSize)
            circleColor = typedArray.getColor(R.styleable.LevelItemView_liv_circleColor, circleColor)
            // The TypedArray must be recycled once its values are read.
            typedArray.recycle()
            val params = circle.layoutParams
            params.width = circleSize
            params.height = circleSize
            circle.layoutParams = params
        }
    }

    fun bind(item: GameItem, pos: LevelState, showRight: Boolean) {
        this.item = item

        titleLeft.text = item.title
        titleRight.text = item.title

        val showAtRight = when (pos) {
            LevelState.L -> false
            LevelState.R -> true
            LevelState.M -> showRight
        }
        titleLeft.visibility = if (showAtRight) View.GONE else View.VISIBLE
        titleRight.visibility = if (showAtRight) View.VISIBLE else View.GONE

        // Align the container to the start, end or center of the parent
        val lp = parentLayout.layoutParams as LayoutParams
        when (pos) {
            LevelState.L -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.UNSET
                lp.horizontalBias = 0.0f
            }

            LevelState.R -> {
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.startToStart = LayoutParams.UNSET
                lp.horizontalBias = 1.0f
            }

            LevelState.M -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.horizontalBias = 0.5f
            }
        }
        parentLayout.layoutParams = lp
        parentLayout.requestLayout()
        // Both containers are asked to lay out again, so the changed constraints take effect on
        // the next pass.
        rootLayout.requestLayout()

        val json = CacheFile.LoadJSONFromAsset(context, item.strokePath)
        // If the asset can't be read, the stroke view is left as it was.
        json?.let {
            strokeView.loadHanziData(it, item.score)
            strokeView.startDrawByScore(item.score)
        }

        when (item.state) {
            ItemState.Completed -> {
                // These are the same score bands as the pinyin view's title: below 60, from 80,
                // and in between.
                circle.background.setTint(
                    Color.parseColor(if (item.score < 60) "#F1492A" else if (item.score >= 80) "#44A94F" else "#F9BD35")
                )
                lockIcon.visibility = View.GONE
                // Completed and Locked reset the circle's scale to 1, while InProgress leaves
                // whatever scale it already has.
                circle.scaleX = 1.0f
                circle.scaleY = 1.0f
            }

            ItemState.Locked -> {
                circle.background.setTint(Color.parseColor("#20354E"))
                lockIcon.visibility = View.VISIBLE
                circle.scaleX = 1.0f
                circle.scaleY = 1.0f
            }

            ItemState.InProgress -> {
                circle.background.setTint(Color.parseColor("#00E5FF"))
                lockIcon.visibility = View.GONE
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        // Soft blurred ring around the circle of the level in progress
        if (item?.state == ItemState.InProgress) {
            // Screen positions are subtracted so the circle's center is in this view's
            // coordinates, however deep the circle is nested. Example: a circle at (300, 500),
            // this view at (100, 400) and width 65 give cx 232.5 and cy 132.5.
            val loc = IntArray(2)
            val rootLoc = IntArray(2)
            circle.getLocationOnScreen(loc)
            getLocationOnScreen(rootLoc)
            val cx = (loc[0] - rootLoc[0]) + circle.width / 2f
            val cy = (loc[1] - rootLoc[1]) + circle.height / 2f

            val radius = circle.width / 2f
            val strokeWidth = dp(6f)
            val blurRadius = dp(6f)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                style = Paint.Style.STROKE
                this.strokeWidth = strokeWidth
                color = circleColor
                alpha = (255 * 0.28).toInt()
                strokeCap = Paint.Cap.ROUND
                maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
            }
            // The rect's half-size is the radius plus half the stroke, so the stroke's inner edge
            // meets the circle's edge and the ring lies just outside it. At density 2 the stroke
            // is 12 px, and its centerline sits 38.5 px from the center of a 65 px circle.
            val rf = RectF(
                cx - (radius + strokeWidth / 2f),
                cy - (radius + strokeWidth / 2f),
                cx + (radius + strokeWidth / 2f),
                cy + (radius + strokeWidth / 2f)
            )
            canvas.drawArc(rf, 0f, 360f, false, paint)
        }
    }

}
