/*
 * Fills three caller-supplied lists from a JSON object. Each entry of the strokes array goes into
 * list as a string. Each median, an array of [x, y] pairs, becomes a Path of straight segments
 * added to medians. Its first and last points are appended to points.
 */
@file:JvmName("ParserUtil")

package top.melmenix.common.util

import android.graphics.Path
import android.graphics.Point
import org.json.JSONObject

/**
 * @describe：解析JSON
 */
fun parseSvgJson(json: String, list: ArrayList<String>, medians: ArrayList<Path>, points: ArrayList<Point>) {
    val jsonObject = JSONObject(json)
    val strokes = jsonObject.getJSONArray("strokes")
    var strokesLen = strokes.length()
    for (i in 0 until strokesLen) {
        list.add(strokes.getString(i))
    }
    val jsonMedians = jsonObject.getJSONArray("medians")
    var mediansLen = jsonMedians.length()

    for (i in 0 until mediansLen) {
        val medianJsonArray = jsonMedians.getJSONArray(i)
        val path = Path()
        val n = medianJsonArray.length()
        // An empty median adds an empty Path but no points, so medians and points no longer line
        // up two-to-one.
        for (j in 0 until n) {
            val firstPoint = medianJsonArray.getJSONArray(j)
            // getInt truncates fractional values, so 12.7 becomes 12.
            val x = firstPoint.getInt(0).toFloat()
            val y = firstPoint.getInt(1).toFloat()
            if (j == 0) {
                path.moveTo(x, y)
                points.add(Point(x.toInt(), y.toInt()))
            } else {
                path.lineTo(x, y)
            }
            // A one-point median adds that point twice, since j is 0 and also the last index.
            if (medianJsonArray.length() - 1 == j) {
                points.add(Point(x.toInt(), y.toInt()))
            }
        }
        medians.add(path)
    }
}
