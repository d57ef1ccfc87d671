/*
 * Turns one recorded pen stroke into a filled Android Path. buildPath converts the samples to
 * center points that carry step distance and direction. It can then reshape their pressures with
 * one of two style passes; the KaiShu pass wins if both flags are set. Each point is offset
 * sideways by half its computed width, and the two edges are joined into a closed outline. A lone
 * point becomes a circle instead, and widths always use the pressures as adjusted by the style
 * pass.
 */
package top.melmenix.common.handwriting

import android.graphics.Path
import android.graphics.PointF

import java.util.ArrayList

import kotlin.math.atan2

/**
 * 笔画渲染器
 */
class StrokeRenderer(private val config: RendererConfig) {

    /**
     * 构建笔画路径
     */
    fun buildPath(stroke: Stroke): Path {
        // An empty stroke gives an empty Path, which also keeps first() below from failing.
        if (stroke.samples.isEmpty()) return Path()

        val path = Path()

        // 1. 计算骨架
        var centerPoints = computeCenterPoints(stroke.samples)

        // 2. 应用楷书或行书优化
        if (config.enableKaiShuOptimization) {
            centerPoints = applyKaiShuOptimization(centerPoints)
        } else if (config.enableXingShuOptimization) {
            centerPoints = applyXingShuOptimization(centerPoints)
        }

        // Non-empty samples always give at least one center point, and both style passes keep the
        // count, so only a single point reaches this branch; the dot's diameter is the width that
        // point would have had.
        if (centerPoints.size < 2) {
            val single = centerPoints.first()
            val r = computeWidth(single) * 0.5f
            path.addCircle(single.x, single.y, r, Path.Direction.CW)
            return path
        }

        buildStrokePath(path, centerPoints)
        return path
    }

    // 计算骨架：将携带笔压的样本转为中心点，并计算速度与角度
    private fun computeCenterPoints(samples: List<PenSample>): List<CenterPoint> {
        if (samples.isEmpty()) return emptyList()
        // A single sample takes CenterPoint's default velocity and angle.
        if (samples.size == 1) {
            val s = samples[0]
            return listOf(CenterPoint(s.x, s.y, s.pressure))
        }

        val result = ArrayList<CenterPoint>()

        for (i in samples.indices) {
            val sample = samples[i]

            // 计算速度
            val velocity = if (i > 0) {
                // Velocity here is the straight distance from the previous sample, not divided by
                // time; a step of (3, 4) gives 5. The first sample gets 0, which computeWidth
                // treats as no thinning.
                val prev = samples[i - 1]
                val dx = sample.x - prev.x
                val dy = sample.y - prev.y
                kotlin.math.sqrt((dx * dx + dy * dy).toDouble()).toFloat()
            } else {
                0f
            }

            // 计算线条角度（切线方向）
            val angle = when {
                // The angle points toward the next sample, in radians within [-π, π]; the last
                // sample reuses its incoming direction so it still gets a normal in
                // buildStrokePath.
                i < samples.size - 1 -> {
                    val next = samples[i + 1]
                    val dx = next.x - sample.x
                    val dy = next.y - sample.y
                    atan2(dy, dx)
                }
                i > 0 -> {
                    val prev = samples[i - 1]
                    val dx = sample.x - prev.x
                    val dy = sample.y - prev.y
                    atan2(dy, dx)
                }
                else -> 0f
            }

            result.add(
                CenterPoint(
                    x = sample.x,
                    y = sample.y,
                    pressure = sample.pressure,
                    velocity = velocity,
                    angle = angle
                )
            )
        }

        return result
    }

    /**
     * 应用楷书优化：末端锥形处理
     */
    private fun applyKaiShuOptimization(points: List<CenterPoint>): List<CenterPoint> {
        if (!config.enableKaiShuOptimization) return points

        val optimized = ArrayList<CenterPoint>()
        for (i in points.indices) {
            val point = points[i]

            // Size and order are kept, which buildStrokePath relies on. With two points there are
            // no joins, and a single point gets only the start taper.
            val processed = when {
                i == 0 -> applyKaiShuStartTaper(point)
                i == points.size - 1 -> applyKaiShuEndTaper(point)
                else -> applyKaiShuJoins(point, points, i)
            }

            optimized.add(processed)
        }
        return optimized
    }

    /**
     * 楷书起笔锥形
     */
    private fun applyKaiShuStartTaper(point: CenterPoint): CenterPoint {
        val pressure = point.pressure * 0.7f // 起笔逐渐下笔
        return point.copy(pressure = pressure)
    }

    /**
     * 楷书收笔锥形
     */
    private fun applyKaiShuEndTaper(point: CenterPoint): CenterPoint {
        val pressure = point.pressure * 0.6f // 收笔 60%
        return point.copy(pressure = pressure)
    }

    /**
     * 楷书转折处理
     */
    private fun applyKaiShuJoins(point: CenterPoint, allPoints: List<CenterPoint>, index: Int): CenterPoint {
        if (index <= 0 || index >= allPoints.size - 1) return point

        // 计算转折角度
        val prev = allPoints[index - 1]
        val curr = point
        val next = allPoints[index + 1]

        // prev.angle is the direction into this point and curr.angle the direction out of it, so
        // their difference is the turn here, folded into [0, π]. A right-angle turn from 0 to π/2
        // exceeds π/4 and scales pressure by 0.8; angles 3 and -3 differ by 6, which folds to 2π -
        // 6 ≈ 0.28, a gentle bend left unchanged.
        val angleDiff = kotlin.math.abs(curr.angle - prev.angle).let { if (it > Math.PI) (2 * Math.PI).toFloat() - it else it }

        // 如果转折角度超过阈值，降低压力模拟转向处的特点
        return if (angleDiff > Math.PI / 4) { // 45度
            curr.copy(pressure = curr.pressure * 0.8f)
        } else {
            curr
        }
    }

    /**
     * 应用行书优化
     */
    private fun applyXingShuOptimization(points: List<CenterPoint>): List<CenterPoint> {
        if (!config.enableXingShuOptimization) return points

        val optimized = ArrayList<CenterPoint>()
        for (i in points.indices) {
            val point = points[i]

            val processed = when {
                i == 0 -> applyXingShuStartTaper(point)
                i == points.size - 1 -> applyXingShuEndTaper(point)
                else -> applyXingShuJoins(point, points, i)
            }

            optimized.add(processed)
        }
        return optimized
    }

    private fun applyXingShuStartTaper(point: CenterPoint): CenterPoint {
        // Both running-script tapers are lighter than the KaiShu factors of 0.7 and 0.6.
        val pressure = point.pressure * 0.9f // 行书起笔稍轻
        return point.copy(pressure = pressure)
    }

    private fun applyXingShuEndTaper(point: CenterPoint): CenterPoint {
        val pressure = point.pressure * 0.8f // 行书收笔略轻
        return point.copy(pressure = pressure)
    }

    private fun applyXingShuJoins(point: CenterPoint, allPoints: List<CenterPoint>, index: Int): CenterPoint {
        if (index <= 0 || index >= allPoints.size - 1) return point

        val prev = allPoints[index - 1]
        val curr = point
        val next = allPoints[index + 1]

        // Same turn measure as the KaiShu join, but a lower 30° threshold and a milder 0.85
        // factor, so more corners are thinned, and by less.
        val angleDiff = kotlin.math.abs(curr.angle - prev.angle).let { if (it > Math.PI) (2 * Math.PI).toFloat() - it else it }

        // 行书转折处理
        return if (angleDiff > Math.PI / 6) { // 30度
            curr.copy(pressure = curr.pressure * 0.85f)
        } else {
            curr
        }
    }

    /**
     * 计算宽度（综合考虑笔压、速度、动态笔尖）
     */
    private fun computeWidth(center: CenterPoint): Float {
        // 基础宽度
        var width = config.baseWidth

        // 笔压影响
        if (config.enablePressureTaper) {
            // The clamp means a near-zero reading still leaves a tenth of the base width.
            val pressureScale = center.pressure.coerceIn(0.1f, 1.25f)
            width *= pressureScale
        }

        // 速度影响
        if (center.velocity > 0) {
            // v is distance / 50, capped at 0.8, so steps of 40 or more keep 20% of the width. A
            // base of 10 with pressure 0.5 gives 5; a step of 20 gives v = 0.4, so the width is 3.
            val v = (center.velocity / 50f).coerceIn(0f, 0.8f)
            width *= (1f - v)
        }

        // 动态笔尖
        if (config.enableDynamicNib) {
            width = computeDynamicNib(center, width)
        }

        return width
    }

    /**
     * 动态笔尖实现
     */
    private fun computeDynamicNib(center: CenterPoint, baseWidth: Float): Float {
        // 基于角度和笔压的动态宽度调整
        val angleInfluence = kotlin.math.sin(center.angle * 2).toFloat() * 0.2f
        // sin(2·angle) adds up to ±0.2: zero on horizontal and vertical strokes, wider on one
        // diagonal and narrower on the other. Pressure above 0.5 widens and below narrows; angle
        // π/4 with pressure 1 gives 1 + 0.2 + 0.15 = 1.35, and the clamp bounds extreme pressures.
        val pressureInfluence = (center.pressure - 0.5f) * 0.3f

        val dynamicScale = 1f + angleInfluence + pressureInfluence
        val finalScale = dynamicScale.coerceIn(0.3f, 2.0f)

        return baseWidth * finalScale
    }

    private fun buildStrokePath(path: Path, centerPoints: List<CenterPoint>) {
        if (centerPoints.size < 2) return

        // 生成左右边界（垂线法）
        val leftBoundary = ArrayList<PointF>()
        val rightBoundary = ArrayList<PointF>()

        for (i in centerPoints.indices) {
            val center = centerPoints[i]
            val width = computeWidth(center)
            val halfWidth = width * 0.5f

            // 计算垂线方向
            val perpendicularAngle = center.angle + (Math.PI / 2).toFloat()
            // Heading along +x (angle 0), the normal is π/2, so the two edges sit at y - h and y +
            // h.
            val offsetX = kotlin.math.cos(perpendicularAngle) * halfWidth
            val offsetY = kotlin.math.sin(perpendicularAngle) * halfWidth

            leftBoundary.add(PointF(center.x - offsetX, center.y - offsetY))
            rightBoundary.add(PointF(center.x + offsetX, center.y + offsetY))
        }

        if (leftBoundary.isEmpty()) return

        // 构建路径：左边界 -> 右边界（反向）
        path.moveTo(leftBoundary[0].x, leftBoundary[0].y)

        // Walking the left edge forward and the right edge backward traces one loop. close() joins
        // the last right point to the first left point, so both ends are flat cuts, and every
        // segment is a straight line.
        for (i in 1 until leftBoundary.size) {
            path.lineTo(leftBoundary[i].x, leftBoundary[i].y)
        }

        for (i in rightBoundary.indices.reversed()) {
            path.lineTo(rightBoundary[i].x, rightBoundary[i].y)
        }

        path.close()
    }
}
