/*
 * Scores how closely a drawn stroke follows a reference stroke, each given as an ordered list of
 * (x, y) points. strokeScore picks one stroke from each list by index and passes the pair to
 * calculateStrokeScore. That function resamples both strokes to 30 evenly spaced points and runs
 * five pass-or-fail tests on them: endpoints, step directions, total length, matched-point
 * subsequence and centred shape. Each passed test adds a fixed weight, so the result is one of a
 * small set of sums between 0 and 100. No state is kept between calls.
 */
package top.melmenix.common.HanziWriter

import android.util.Log
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Holds no fields, so every result depends only on the arguments passed in.
 */
object StrokeMatcher {

    // Average of a selected coordinate over all points
    private fun averageOf(points: List<Pair<Float, Float>>, selector: (Pair<Float, Float>) -> Float): Float {
        // Callers must pass a non-empty list, because with zero points the division yields NaN.
        var sum = 0f
        for (point in points) {
            sum += selector(point)
        }
        return sum / points.size
    }

    private fun calcScore(value: Float, low: Float, high: Float): Float {
        return 0f
    }

    // Calculate Euclidean distance between two points
    private fun distance(p: Pair<Float, Float>, q: Pair<Float, Float>): Float {
        val dx = p.first - q.first
        val dy = p.second - q.second
        return sqrt(dx * dx + dy * dy)
    }


    // Resample a stroke path to N uniformly spaced points
    private fun resamplePath(path: List<Pair<Float, Float>>, numPoints: Int = 30): List<Pair<Float, Float>> {
        // An empty or single-point path is returned unchanged, so the result can have fewer than
        // numPoints points.
        if (path.size < 2) return path

        // 1. Compute cumulative distances
        val cumulativeDist = mutableListOf(0f)
        // cumulativeDist[k] is the arc length from path[0] to path[k], so it has path.size entries
        // and its last entry is the total length.
        for (i in 1 until path.size) {
            val dx = path[i].first - path[i - 1].first
            val dy = path[i].second - path[i - 1].second
            val d = sqrt(dx * dx + dy * dy)
            cumulativeDist.add(cumulativeDist.last() + d)
        }

        val totalLength = cumulativeDist.last()
        val result = mutableListOf<Pair<Float, Float>>()

        // 2. Interpolate points
        for (i in 0 until numPoints) {
            // Targets run from 0 to totalLength in numPoints-1 equal steps; with the default 30
            // points and a length of 3, step i=15 targets about 1.552.
            val targetDist = i.toFloat() / (numPoints - 1) * totalLength

            // Find the segment where targetDist falls
            var j = 1
            // Stops at the first cumulative distance that is not below the target, so j stays
            // within 1..path.size-1 and the target lies on the segment from path[j-1] to path[j].
            // For path (0,0),(1,0),(3,0) the cumulative distances are [0, 1, 3], and target 1.552
            // gives j=2, t=0.276 and x=1.552.
            while (j < cumulativeDist.size && cumulativeDist[j] < targetDist) {
                j++
            }

            // Linear interpolation; a zero-length segment yields its start point
            val segmentStart = cumulativeDist[j-1]
            val segmentEnd = cumulativeDist[j]
            // When all points coincide, totalLength is 0 and every target is 0, so all results
            // repeat path[0].
            val t = if (segmentEnd > segmentStart) (targetDist - segmentStart) / (segmentEnd - segmentStart) else 0f

            val x = path[j-1].first + t * (path[j].first - path[j-1].first)
            val y = path[j-1].second + t * (path[j].second - path[j-1].second)
            result.add(Pair(x, y))
        }

        return result
    }

    // Longest Common Subsequence Similarity
    private fun calculateLCSS(path1: List<Pair<Float, Float>>, path2: List<Pair<Float, Float>>, threshold: Float = 0.05f): Int {
        // dp[i][j] holds the most point pairs that can be matched in order from the first i points
        // of path1 and the first j points of path2, where each pair lies closer than threshold and
        // no point is used twice.
        val m = path1.size
        val n = path2.size
        val dp = Array(m + 1) { IntArray(n + 1) }

        for (i in 1..m) {
            for (j in 1..n) {
                if (distance(path1[i-1], path2[j-1]) < threshold) {
                    dp[i][j] = dp[i-1][j-1] + 1
                } else {
                    dp[i][j] = maxOf(dp[i-1][j], dp[i][j-1])
                }
            }
        }

        // The result lies between 0 and min(m, n).
        return dp[m][n]
    }

    // Fréchet distance (recursive, without caching results)
    private fun calculateFrechet0(p: List<Pair<Float, Float>>, q: List<Pair<Float, Float>>): Float {
        val m = p.size
        val n = q.size
        val ca = Array(m) { FloatArray(n) { -1f } }

        fun c(i: Int, j: Int): Float {
            if (ca[i][j] != -1f) return ca[i][j]

            return if (i == 0 && j == 0) {
                distance(p[0], q[0])
            } else if (i == 0) {
                max(c(0, j-1), distance(p[0], q[j]))
            } else if (j == 0) {
                max(c(i-1, 0), distance(p[i], q[0]))
            } else {
                max(
                    minOf(
                        c(i-1, j),
                        c(i, j-1),
                        c(i-1, j-1)
                    ),
                    distance(p[i], q[j])
                )
            }
        }

        return c(m-1, n-1)
    }
    private fun calculateFrechet(p: List<Pair<Float, Float>>, q: List<Pair<Float, Float>>): Float {
        val m = p.size
        val n = q.size
        val ca = Array(m) { FloatArray(n) { Float.POSITIVE_INFINITY } }

        ca[0][0] = distance(p[0], q[0])

        // Fill first row
        for (j in 1 until n) {
            ca[0][j] = maxOf(ca[0][j-1], distance(p[0], q[j]))
        }

        // Fill first column
        for (i in 1 until m) {
            ca[i][0] = maxOf(ca[i-1][0], distance(p[i], q[0]))
        }

        // Fill the rest of the matrix
        for (i in 1 until m) {
            for (j in 1 until n) {
                ca[i][j] = maxOf(
                    minOf(
                        ca[i-1][j],
                        ca[i][j-1],
                        ca[i-1][j-1]
                    ),
                    distance(p[i], q[j])
                )
            }
        }

        return ca[m-1][n-1]
    }

    // Calculate total length of a stroke
    private fun calculateLength(path: List<Pair<Float, Float>>): Float {
        // Sums the straight-line distances between consecutive points; it gives 0 for fewer than
        // two points.
        var length = 0f
        for (i in 1 until path.size) {
            length += distance(path[i-1], path[i])
        }
        return length
    }

    // Calculate Procrustes distance (shape similarity)
    private fun calculateProcrustes(user: List<Pair<Float, Float>>, target: List<Pair<Float, Float>>): Float {
        // Calculate centroids
        val userCentroidX = averageOf(user) { it.first }
        // Subtracting each path's centroid removes any shift between the strokes, but no rotation
        // or scaling is applied.
        val userCentroidY = averageOf(user) { it.second }
        val targetCentroidX = averageOf(target) { it.first }
        val targetCentroidY = averageOf(target) { it.second }

        var sumSq = 0f
        // zip pairs points by position and stops at the end of the shorter list.
        for ((userPt, targetPt) in user.zip(target)) {
            // Calculate relative position
            val dx = userPt.first - userCentroidX - (targetPt.first - targetCentroidX)
            val dy = userPt.second - userCentroidY - (targetPt.second - targetCentroidY)

            // Adds the plain distance, not its square, so the result is the mean distance between
            // centred corresponding points.
            sumSq += sqrt(dx * dx + dy * dy)
        }

        return sumSq / user.size
    }

    // Calculate direction similarity of a stroke
    private fun calculateDirectionSimilarity(user: List<Pair<Float, Float>>, target: List<Pair<Float, Float>>): Float {
        // Calculate direction vectors for user path
        val userDirections = mutableListOf<Pair<Float, Float>>()
        // Each step between consecutive points becomes a unit vector. Zero-length steps are
        // skipped, which can shift how later steps pair up with the other path.
        for (i in 1 until user.size) {
            val dx = user[i].first - user[i-1].first
            val dy = user[i].second - user[i-1].second
            val length = sqrt(dx * dx + dy * dy)
            if (length > 0) {
                userDirections.add(Pair(dx/length, dy/length))
            }
        }

        // Calculate direction vectors for target path
        val targetDirections = mutableListOf<Pair<Float, Float>>()
        for (i in 1 until target.size) {
            val dx = target[i].first - target[i-1].first
            val dy = target[i].second - target[i-1].second
            val length = sqrt(dx * dx + dy * dy)
            if (length > 0) {
                targetDirections.add(Pair(dx/length, dy/length))
            }
        }

        var similarity = 0f
        if (userDirections.isNotEmpty() && targetDirections.isNotEmpty()) {
            // Calculate average dot product of corresponding direction vectors
            val minLength = minOf(userDirections.size, targetDirections.size)

            // The dot product of two unit vectors is the cosine of the angle between them, so the
            // average runs from -1 (opposite) to 1 (same direction). It stays 0 if either path has
            // no non-zero step.
            for (i in 0 until minLength) {
                similarity += userDirections[i].first * targetDirections[i].first +
                        userDirections[i].second * targetDirections[i].second
            }

            similarity /= minLength
        }

        return similarity
    }

    // Strict stroke scoring algorithm
    fun calculateStrokeScore(
        user: List<Pair<Float, Float>>,
        target: List<Pair<Float, Float>>
    ): Float {
        // Empty input scores 0 before resampling, so the later code always has at least one point
        // per path.
        if (user.isEmpty() || target.isEmpty()) return 0f

        val resampledUser = resamplePath(user)
        val resampledTarget = resamplePath(target)

        // 1. Endpoints similarity (strict)
        val startDist = distance(resampledUser.first(), resampledTarget.first())
        val endDist = distance(resampledUser.last(), resampledTarget.last())
        val endpointScore = if (startDist < 0.05 && endDist < 0.05) 1f else 0f

        // Log endpoint comparison
        Log.d("visionText", "user[0] ${user[0]} target[0] ${target[0]}")
        Log.d("visionText", "user.last() ${user.last()} target.last() ${target.last()}")
        Log.d("visionText", "startDist $startDist endDist $endDist endpointScore $endpointScore")

        val directionScore = calculateDirectionSimilarity(resampledUser, resampledTarget)
        // The threshold of 0.9 requires the average angle between matching steps to be small; a
        // stroke drawn in reverse gives a negative value and fails.
        val dirS = if (directionScore > 0.9) 1f else 0f
        Log.d("visionText", "dirSim $directionScore dirScore $dirS")

        // 2. Length similarity (strict)
        val userLength = calculateLength(resampledUser)
        val targetLength = calculateLength(resampledTarget)
        // Taking the smaller of the two ratios makes the test symmetric: lengths 10 and 8 give 0.8
        // and pass, while 10 and 6 give 0.6 and fail. If both lengths are 0 the ratio is NaN and
        // the test fails.
        val lengthRatio = minOf(userLength/targetLength, targetLength/userLength)
        val lengthScore = if (lengthRatio > 0.7) 1f else 0f
        Log.d("visionText", "userLen $userLength targetLen $targetLength lengthRatio $lengthRatio lengthScore $lengthScore")

        // 4. LCSS similarity (strict)
        val lcss = calculateLCSS(resampledUser, resampledTarget, threshold = 0.05f)
        // With two 30-point paths, a ratio above 0.7 needs at least 22 matched points; 22/30 is
        // about 0.733.
        val lcssRatio = lcss.toFloat() / minOf(resampledUser.size, resampledTarget.size)
        val lcssScore = if (lcssRatio > 0.7) 1f else 0f
        Log.d("visionText", "lcssRatio $lcssRatio lcssScore $lcssScore")


        // 5. Procrustes distance (strict)
        val procrustesDist = calculateProcrustes(resampledUser, resampledTarget)
        // Passes only when the centred points lie on average closer than 0.05 apart.
        val procrustesScore = if (procrustesDist < 0.05) 1f else 0f
        Log.d("visionText", "procrustes $procrustesDist procrustesScore $procrustesScore")
        Log.d("visionText", "procrustes $procrustesDist procrustesScore $procrustesScore")

        // Combine scores with proper weighting
        return endpointScore * 20f + dirS * 25f + lengthScore * 15f + lcssScore * 20f + procrustesScore * 20f
    }

    fun strokeScore(
        userStrokes: List<List<Pair<Float, Float>>>,
        targetStrokes: List<List<Pair<Float, Float>>>,
        userIndex: Int,
        targetIndex: Int
    ): Float {
        // An index at or past the end of either list gives 0 instead of a score.
        if (userIndex >= userStrokes.size || targetIndex >= targetStrokes.size) {
            return 0f
        }

        val userStroke = userStrokes[userIndex]
        val targetStroke = targetStrokes[targetIndex]

        return calculateStrokeScore(userStroke, targetStroke)
    }

}
