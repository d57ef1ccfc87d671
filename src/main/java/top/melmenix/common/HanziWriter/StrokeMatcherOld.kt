/*
 * Scores how closely a drawn stroke follows a target stroke, each given as a list of (x, y)
 * points. isCorrect resamples every user and target stroke to 100 points spaced evenly along the
 * path, then calculateStrokeScore runs five pass/fail tests: endpoint distance, direction
 * agreement, Hausdorff distance, length ratio and DTW distance. Each test is worth 1 or 0, so a
 * stroke scores 0, 0.2, 0.4, 0.6, 0.8 or 1. The fixed distance limits are in the same units as the
 * input points.
 */
package top.melmenix.common.HanziWriter

import android.util.Log
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

object StrokeMatcherOld {
    // 计算每笔的得分（0~1）
    fun calculateStrokeScore(user: List<Pair<Float, Float>>, target: List<Pair<Float, Float>>): Float {
        // An empty stroke on either side scores 0 without running any test.
        if (user.isEmpty() || target.isEmpty()) return 0f
        val startDist = distance(user[0], target[0]).also {
            Log.d("visionText", "user[0] ${user[0]} target[0] ${target[0]}")
        }
        val endDist = distance(user.last(), target.last()).also {
            Log.d("visionText", "user.last() ${user.last()} target.last() ${target.last()}")
        }
        // Both ends must be within 0.05; a start gap of 0.03 with an end gap of 0.06 still gives
        // 0.
        val endpointScore = if (startDist < 0.05 && endDist < 0.05) 1f else 0f
        Log.d("visionText", "startDist $startDist endDist $endDist endpointScore $endpointScore")
        val dirSim = calculateDirectionSimilarity(user, target)
        val dirScore = if (dirSim > 0.8) 1f else 0f
        Log.d("visionText", "dirSim $dirSim dirScore $dirScore")
        val hausdorff = calculateHausdorff(user, target)
        val shapeScore = if (hausdorff < 0.05) 1f else 0f
        Log.d("visionText", "hausdorff $hausdorff shapeScore $shapeScore")
        val userLen = calculateLength(user)
        val targetLen = calculateLength(target)
        // This is the shorter length over the longer one, so the order does not matter: lengths
        // 0.6 and 0.8 give 0.75, which passes the 0.7 test.
        val lengthRatio = minOf(userLen / targetLen, targetLen / userLen)
        val lengthScore = if (lengthRatio > 0.7) 1f else 0f
        Log.d("visionText", "userLen $userLen targetLen $targetLen lengthRatio $lengthRatio lengthScore $lengthScore")
        val dtwDist = calculateDTW(user, target)
        val distanceScore = if (dtwDist < 0.05) 1f else 0f
        Log.d("visionText", "dtwDist $dtwDist distanceScore $distanceScore")
        // This is the mean of the five binary results, so four passing tests give 0.8.
        val score = ((endpointScore + dirScore + shapeScore + lengthScore + distanceScore) / 5).also {
            Log.d("visionText", "score $it")
        }
        return score
    }

    // 判断是否整组写对
    fun isCorrect(userStrokes: List<List<Pair<Float, Float>>>, targetStrokes: List<List<Pair<Float, Float>>>): Boolean {
        // A different number of strokes fails at once, before any scoring.
        if (userStrokes.size != targetStrokes.size) return false
        val scores = userStrokes.zip(targetStrokes).map { (user, target) ->
            calculateStrokeScore(resamplePath(user), resamplePath(target))
        }
        // The mean stroke score must reach 0.8; three strokes scoring 1, 0.8 and 0.6 average
        // exactly 0.8 and pass.
        return scores.sum() / userStrokes.size >= 0.8f
    }

    /**
     * Turns each step of both paths into a unit direction vector and averages the dot products of
     * matching steps, giving a value from -1 (opposite) to 1 (same direction). Zero-length steps
     * are dropped, and only the first minSize pairs are compared.
     */
    private fun calculateDirectionSimilarity(user: List<Pair<Float, Float>>, target: List<Pair<Float, Float>>): Float {
        val userDirs = mutableListOf<Pair<Float, Float>>()
        val targetDirs = mutableListOf<Pair<Float, Float>>()
        for (i in 1 until user.size) {
            val dx = user[i].first - user[i - 1].first
            val dy = user[i].second - user[i - 1].second
            val len = sqrt(dx * dx + dy * dy)
            if (len > 0) userDirs.add(dx / len to dy / len)
        }
        for (i in 1 until target.size) {
            val dx = target[i].first - target[i - 1].first
            val dy = target[i].second - target[i - 1].second
            val len = sqrt(dx * dx + dy * dy)
            if (len > 0) targetDirs.add(dx / len to dy / len)
        }
        // A path with no movement has no directions, which scores 0.
        if (userDirs.isEmpty() || targetDirs.isEmpty()) return 0f
        val minSize = minOf(userDirs.size, targetDirs.size)
        var sum = 0f
        for (i in 0 until minSize) {
            val (ux, uy) = userDirs[i]
            val (tx, ty) = targetDirs[i]
            sum += ux * tx + uy * ty
        }
        return sum / minSize
    }

    /**
     * Symmetric Hausdorff distance: the largest gap from any point on one path to its nearest
     * point on the other. maxOf and minOf throw on empty lists, and calculateStrokeScore rules
     * those out first.
     */
    private fun calculateHausdorff(user: List<Pair<Float, Float>>, target: List<Pair<Float, Float>>): Float {
        fun directedHausdorff(a: List<Pair<Float, Float>>, b: List<Pair<Float, Float>>): Float {
            return a.maxOf { pa ->
                b.minOf { pb -> distance(pa, pb) }
            }
        }
        return max(directedHausdorff(user, target), directedHausdorff(target, user))
    }

    private fun calculateLength(path: List<Pair<Float, Float>>): Float {
        var len = 0f
        for (i in 1 until path.size) {
            len += distance(path[i - 1], path[i])
        }
        return len
    }

    private fun distance(p1: Pair<Float, Float>, p2: Pair<Float, Float>): Float {
        val dx = p1.first - p2.first
        val dy = p1.second - p2.second
        // Euclidean distance, with the square root taken in Double.
        return sqrt((dx * dx + dy * dy).toDouble()).toFloat()
    }

    // 重采样函数
    fun resamplePath(points: List<Pair<Float, Float>>, numPoints: Int = 100): List<Pair<Float, Float>> {
        if (points.size < 2) return points
        var totalLength = 0f
        val cumulativeLengths = mutableListOf(0f)
        for (i in 1 until points.size) {
            val dx = points[i].first - points[i - 1].first
            val dy = points[i].second - points[i - 1].second
            totalLength += sqrt(dx * dx + dy * dy)
            cumulativeLengths.add(totalLength)
        }
        val pathLength = cumulativeLengths.last()
        val result = mutableListOf<Pair<Float, Float>>()
        for (i in 0 until numPoints) {
            // t runs from 0 to the full path length, so the first and last samples land on the
            // path's ends.
            val t = i.toFloat() / (numPoints - 1) * pathLength
            // 找到t所在的线段
            var currentIndex = 1
            // Finds the first cumulative length that is at least t. The bound stops the index at
            // the last point.
            while (currentIndex < cumulativeLengths.size && cumulativeLengths[currentIndex] < t) {
                currentIndex++
            }
            val p1 = points[currentIndex - 1]
            val p2 = points[currentIndex]
            val segmentStart = cumulativeLengths[currentIndex - 1]
            val segmentLength = cumulativeLengths[currentIndex] - segmentStart
            // Repeated points form zero-length segments, so the ratio falls back to 0 there
            // instead of dividing by zero.
            val ratio = if (segmentLength > 0f) (t - segmentStart) / segmentLength else 0f
            val x = p1.first + (p2.first - p1.first) * ratio
            val y = p1.second + ratio * (p2.second - p1.second)
            result.add(x to y)
        }
        return result
    }

    private fun calculateDTW(user: List<Pair<Float, Float>>, target: List<Pair<Float, Float>>): Float {
        val n = user.size
        val m = target.size
        // Every cell starts as infinity except the origin, which forces the alignment to begin by
        // pairing the two first points.
        val dp = Array(n + 1) { FloatArray(m + 1) { Float.POSITIVE_INFINITY } }
        dp[0][0] = 0f

        for (i in 1..n) {
            for (j in 1..m) {
                val dist = distance(user[i - 1], target[j - 1])
                // Each cell adds the current point gap to the cheapest of three moves: advance the
                // user path, advance the target path, or advance both.
                dp[i][j] = dist + minOf(dp[i - 1][j], dp[i][j - 1], dp[i - 1][j - 1])
            }
        }
        // The total alignment cost is divided by the shorter length; for two 100-point paths, that
        // gives the cost per point.
        return dp[n][m] / min(n, m)
    }
}
