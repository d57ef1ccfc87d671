/*
 * A RecyclerView decoration that draws a road through the level circles on each draw pass. It
 * reads the circle centres of visible LevelItemView and LevelItemPyView children and groups them
 * by the group index parsed from each view's tag. It then sorts each group by item index and
 * strokes a smoothed cubic curve through the points, either solid or dashed depending on the
 * dashed flag. All paints are built once in init and reused on every pass.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.dictation.R
import java.util.Collections
import java.util.HashMap

/**
 * 绘制：根据每个分组内条目View的 tag（组号、条目号）及其圆圈中心点，
 * 生成一条连接各条目的平滑路径（实线或中轴虚线）
 */
class WavyRoadDecoration(
    private val baseColor: Int,      // 主色（用于底色与中轴虚线）
    private val strokeWidth: Float,  // 缎带宽度
    private val highlightColor: Int = Color.parseColor("#66FFFFFF"),
    private val shadowColor: Int = Color.parseColor("#ccFFFFFF"),
    private val glowColor: Int = baseColor,  // 外发光颜色，默认同 baseColor
    private val glowWidth: Float = 6f,       // 外发光比缎带更宽的增量（像素）
    private val blurRadius: Float = 12f,     // 柔化半径（px）
    private val dashed: Boolean = false,     // 是否绘制中轴虚线
    private val dashOn: Float = 28f,         // 虚线实段长度
    private val dashOff: Float = 18f,        // 虚线空段长度
    private val dashPhase: Float = 10f,      // 虚线相位偏移
    private val dashWidth: Float = 4f        // 虚线比缎带更宽的增量
) : RecyclerView.ItemDecoration() {

    // 画笔（仅初始化一次，onDraw 复用）
    private lateinit var basePaint: Paint      // 主路径描边
    /**
     * Stroke width is strokeWidth plus glowWidth, for example 20 + 6 = 26 px, softened by a blur
     * of blurRadius.
     */
    private lateinit var glowPaint: Paint      // 外发光描边
    private lateinit var dashPaint: Paint      // 中轴虚线
    private lateinit var dashGlowPaint: Paint  // 虚线外发光（可选）

    // 初始化画笔与效果
    init {
        basePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@WavyRoadDecoration.strokeWidth
            color = baseColor
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
        }

        glowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@WavyRoadDecoration.strokeWidth + glowWidth
            color = glowColor
            // Alpha is set after color because setting color also replaces alpha; 71 out of 255
            // keeps the glow faint whatever alpha glowColor had.
            alpha = 71
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
        }

        dashPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            // The dashed line is wider than the solid road by dashWidth, for example 20 + 4 = 24
            // px.
            strokeWidth = this@WavyRoadDecoration.strokeWidth + dashWidth
            color = baseColor
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            // Dashes are dashOn long with dashOff gaps, with the pattern shifted by dashPhase, so
            // defaults give 28 px dashes with 18 px gaps.
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), dashPhase)
        }

        dashGlowPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = this@WavyRoadDecoration.strokeWidth + glowWidth + dashWidth
            color = glowColor
            alpha = 61
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            maskFilter = BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL)
            pathEffect = DashPathEffect(floatArrayOf(dashOn, dashOff), dashPhase)
        }
    }

    // 颜色亮度缩放
    private fun scaleColor(color: Int, factor: Float): Int {
        // Each RGB channel is scaled, capped at 255 and truncated, while alpha is kept: 200 × 1.15
        // gives 230, and 240 × 1.15 = 276 is capped to 255.
        val r = (Color.red(color) * factor).coerceAtMost(255f).toInt()
        val g = (Color.green(color) * factor).coerceAtMost(255f).toInt()
        val b = (Color.blue(color) * factor).coerceAtMost(255f).toInt()
        return Color.argb(Color.alpha(color), r, g, b)
    }

    // 构建平滑路径
    private fun buildWavePath(points: ArrayList<PointF>, tension: Float): Path {
        // Turns the points into Catmull-Rom style cubic segments. Segment p1→p2 gets control
        // points p1 + (p2 − p0)/6·tension and p2 − (p3 − p1)/6·tension, and each end reuses its
        // own point as the missing neighbour. For (0,0), (100,0), (200,100) with tension 0.7, the
        // first segment has c1 ≈ (11.7, 0) and c2 ≈ (76.7, −11.7).
        val path = Path()
        // An empty list gives an empty path, and a single point gives only a moveTo with nothing
        // to stroke.
        if (points.isEmpty()) return path
        path.moveTo(points[0].x, points[0].y)
        var i = 0
        while (i < points.size - 1) {
            val p0 = if (i - 1 >= 0) points[i - 1] else points[i]
            val p1 = points[i]
            val p2 = points[i + 1]
            val p3 = if (i + 2 < points.size) points[i + 2] else points[i + 1]
            val c1x = p1.x + (p2.x - p0.x) / 6f * tension
            val c1y = p1.y + (p2.y - p0.y) / 6f * tension
            val c2x = p2.x - (p3.x - p1.x) / 6f * tension
            val c2y = p2.y - (p3.y - p1.y) / 6f * tension

            path.cubicTo(c1x, c1y, c2x, c2y, p2.x, p2.y)
            i++
        }
        return path
    }


    // 生成上下亮/暗颜色

    private fun colorPair(topColor: Int, bottomColor: Int): Pair<Int, Int> {
        // When both colours are equal, the pair is derived from baseColor rather than from the
        // arguments: 1.15 times brighter on top and 0.85 times on the bottom.
        return if (topColor == bottomColor) {
            val top = scaleColor(baseColor, 1.15f)
            val bottom = scaleColor(baseColor, 0.85f)
            top to bottom
        } else topColor to bottomColor
    }

    /**
     * A parsed tag together with the circle centre, already in the RecyclerView's own coordinates.
     */
    private data class TagInfo(val idxGroup: Int, val idxItem: Int, val point: PointF)

    /**
     * Accepts four tag forms: a Kotlin Pair of two Ints, an android.util.Pair of two Ints, an
     * IntArray of at least two entries (extra entries are ignored), or a "group:item" string. Any
     * other tag, or a part that is not an integer, yields null and the view is left out.
     */
    private fun readTagInfo(view: LevelItemView, offsetPos: IntArray): TagInfo? {
        val tag = view.tag
        var groupIndex: Int? = null
        var itemIndex: Int? = null

        when (tag) {
            is Pair<*, *> -> {
                val a = tag.first
                val b = tag.second
                if (a is Int && b is Int) {
                    groupIndex = a
                    itemIndex = b
                }
            }

            is android.util.Pair<*, *> -> {
                val a = tag.first
                val b = tag.second
                if (a is Int && b is Int) {
                    groupIndex = a
                    itemIndex = b
                }
            }

            is IntArray -> {
                if (tag.size >= 2) {
                    groupIndex = tag[0]; itemIndex = tag[1]
                }
            }

            is String -> {
                // "3:5" gives group 3 and item 5. "3:5:1" splits into three parts and is rejected,
                // and "a:5" leaves groupIndex null.
                val parts = tag.split(":")
                if (parts.size == 2) {
                    groupIndex = parts[0].toIntOrNull()
                    itemIndex = parts[1].toIntOrNull()
                }
            }

            else -> {
                // ignore unknown types
            }
        }

        if (groupIndex == null || itemIndex == null) return null
        val circle = view.findViewById<View>(R.id.circle)
        /**
         * A circle that has not been laid out yet has zero size and is skipped, so its top-left
         * corner is never used as a centre.
         */
        if (circle.width == 0 || circle.height == 0) return null
        val loc = IntArray(2)
        circle.getLocationOnScreen(loc)
        /**
         * Subtracting the parent's screen position converts the point into the canvas coordinates
         * used in onDraw. For example, a circle at screen (300, 900), sized 80×80, in a parent at
         * (0, 200) gives (340, 740).
         */
        val x = loc[0] - offsetPos[0] + circle.width / 2f
        val y = loc[1] - offsetPos[1] + circle.height / 2f
        return TagInfo(groupIndex, itemIndex, PointF(x, y))
    }


    // 读取拼音条目的 tag 与圆圈中心点
    private fun readTagInfoPy(view: LevelItemPyView, offsetPos: IntArray): TagInfo? {
        val tag = view.tag
        var groupIndex: Int? = null
        var itemIndex: Int? = null

        when (tag) {
            is Pair<*, *> -> {
                val a = tag.first
                val b = tag.second
                if (a is Int && b is Int) {
                    groupIndex = a
                    itemIndex = b
                }
            }

            is android.util.Pair<*, *> -> {
                val a = tag.first
                val b = tag.second
                if (a is Int && b is Int) {
                    groupIndex = a
                    itemIndex = b
                }
            }

            is IntArray -> {
                if (tag.size >= 2) {
                    groupIndex = tag[0]; itemIndex = tag[1]
                }
            }

            is String -> {
                val parts = tag.split(":")
                if (parts.size == 2) {
                    groupIndex = parts[0].toIntOrNull()
                    itemIndex = parts[1].toIntOrNull()
                }
            }

            else -> {
                // unknown
            }
        }

        if (groupIndex == null || itemIndex == null) return null
        val circle = view.findViewById<View>(R.id.circle)
        if (circle.width == 0 || circle.height == 0) return null
        val loc = IntArray(2)
        circle.getLocationOnScreen(loc)
        val x = loc[0] - offsetPos[0] + circle.width / 2f
        val y = loc[1] - offsetPos[1] + circle.height / 2f
        return TagInfo(groupIndex, itemIndex, PointF(x, y))
    }

    /**
     * The groups are rebuilt on every pass from the attached children only. The road therefore
     * links only the items currently laid out and never reaches items scrolled away.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // 将 LevelItemView 和 LevelItemPyView 分组收集到同一套结构，便于统一绘制
        val groups = HashMap<Int, ArrayList<IndexedPoint>>()
        // The parent's screen position is read once per pass and shared by every child's centre
        // calculation.
        val offsetPos = IntArray(2); parent.getLocationOnScreen(offsetPos)
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when (child) {
                is LevelItemView -> {
                    val info = readTagInfo(child, offsetPos) ?: continue
                    val list =
                        groups.getOrPut(info.idxGroup) { arrayListOf() }
                    list += IndexedPoint(info.idxItem, info.point)
                }

                is LevelItemPyView -> {
                    val info = readTagInfoPy(child, offsetPos) ?: continue
                    val list =
                        groups.getOrPut(info.idxGroup) { arrayListOf() }
                    list += IndexedPoint(info.idxItem, info.point)
                }
            }
        }
        for ((_, itemsIndexed) in groups) {
            // A group needs at least two points to make one segment.
            if (itemsIndexed.size < 2) continue
            val byOrder: (IndexedPoint, IndexedPoint) -> Int = { a, b -> a.order - b.order }
            // Sorting by item index puts the points in level order regardless of child order.
            // Collections.sort is stable, so points with equal indices keep their child order.
            Collections.sort(itemsIndexed, byOrder)

            // 按顺序取各条目中心坐标
            val pts = ArrayList(itemsIndexed.map { it.point })

            // 生成路径（这里是非闭合）
            val path = buildWavePath(pts, tension = 0.7f)

            if (dashed) {
                c.drawPath(path, dashPaint)
            }
            else {

                // The colour is set before drawing and the shader cleared afterwards, so each
                // group starts from baseColor with no shader.
                basePaint.color = baseColor
                c.drawPath(path, basePaint)
                basePaint.shader = null
            }

        }
    }

    /**
     * The order field holds the item index from the tag and is used only for sorting within a
     * group.
     */
    private class IndexedPoint(val order: Int, val point: PointF)

}
