/*
 * Holds one handwritten character as polylines and turns it into a bitmap. generateBitmap draws
 * every stroke on a square canvas of the requested size. generateEnBitmap draws the same strokes
 * but crops to their padded bounding box and shifts them to the bitmap's origin. Both methods
 * scale point coordinates and stroke widths by svgSize divided by width. When width is zero, both
 * write svgSize into it, so later calls reuse that value.
 */
package top.melmenix.dictation.models

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint

import kotlin.math.max
import kotlin.math.min

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.extension.logE

data class CnDrawCharacter(
    val lines: ArrayList<CnDrawPolyLine> = arrayListOf(),
    var width: Int =  0,
    val mill: Int = 0,
    val startMill: Int = 0,
    val endMill: Int = 0,
): HolderData {

    /**
     * Returns null for a non-positive size. Otherwise it returns an svgSize by svgSize bitmap with
     * every line drawn on it.
     */
    fun generateBitmap(svgSize: Int): Bitmap? {
        if (svgSize <= 0) return null
        // A zero width would make the scale infinite, so svgSize is treated as the source width,
        // which gives a scale of 1.
        if (width == 0) {
            width = svgSize
        }
        // Example: width 100 and svgSize 200 give a scale of 2, so a point at (30, 45) is drawn at
        // (60, 90) and a width-4 stroke becomes 8 wide.
        val scaleFactor = svgSize.toFloat() / width
        val bitmap = Bitmap.createBitmap(svgSize, svgSize, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        val paint = Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }

        for (line in lines) {
            paint.strokeWidth = line?.width!! * scaleFactor
            // Color.parseColor throws IllegalArgumentException when the line's colour string is
            // not recognised.
            paint.color = Color.parseColor(line.color)
            if (line?.points?.size == 0) {
                continue
            }
            // A single point becomes a zero-length segment, and the round cap draws it as a dot
            // the size of the stroke width.
            if (line?.points?.size == 1) {
                canvas.drawLines(
                    floatArrayOf(
                        line.points!![0]!!.x * scaleFactor,
                        line.points!![0]!!.y * scaleFactor,
                        line.points!![0]!!.x * scaleFactor,
                        line.points!![0]!!.y * scaleFactor
                    ), paint
                )
                continue
            }
            // Each segment takes 4 floats: start x/y and end x/y
            val floatArray = FloatArray(4 * ((line.points?.size ?: 1) - 1))
            // Consecutive segments share their joint points. The first point starts segment 0 and
            // the last point ends the final segment. Each middle point i ends segment i-1 at slots
            // 4i-2 and 4i-1 and starts segment i at slots 4i and 4i+1. With three points, the
            // eight slots hold p0, p1, p1, p2.
            line.points?.forEachIndexed { i, point ->
                if (i == 0) {
                    floatArray[0] = point!!.x * scaleFactor
                    floatArray[1] = point.y * scaleFactor
                } else if (i == line.points?.size?.minus(1)) {
                    floatArray[i * 4 - 2] = point!!.x * scaleFactor
                    floatArray[i * 4 - 1] = point.y * scaleFactor
                } else {
                    floatArray[i * 4 - 2] = point!!.x * scaleFactor
                    floatArray[i * 4 - 1] = point.y * scaleFactor
                    floatArray[i * 4] = point.x * scaleFactor
                    floatArray[i * 4 + 1] = point.y * scaleFactor
                }
            }
            canvas.drawLines(floatArray, paint)
        }
        return bitmap
    }

    /**
     * Returns null for a non-positive size or when no line has any points. Otherwise the bitmap is
     * only as large as the padded strokes.
     */
    fun generateEnBitmap(svgSize: Int): Bitmap? {
        if (svgSize <= 0) return null
        if (width == 0) {
            width = svgSize
        }
        val scaleFactor = svgSize.toFloat() / width
        val allPoints = mutableListOf<Point>()
        for (line in lines) {
            line?.points?.forEach { point ->
                allPoints.add(Point(point!!.x * scaleFactor, point.y * scaleFactor))
            }
        }

        // With no points the bounds would never move, so there is nothing to draw.
        if (allPoints.isEmpty()) return null
        var maxX = Float.MIN_VALUE
        var minX = Float.MAX_VALUE
        var maxY = Float.MIN_VALUE
        var minY = Float.MAX_VALUE
        for (point in allPoints) {
            minX = min(minX, point.x)
            maxX = max(maxX, point.x)
            minY = min(minY, point.y)
            maxY = max(maxY, point.y)
        }

        // A ten-pixel margin on each side keeps stroke width and round caps inside the bitmap.
        // Afterwards minX and minY are held at 0 and maxX at svgSize.
        maxX += 10f
        minX -= 10f
        maxY += 10f
        minY -= 10f

        if (minX < 0f) {
            minX = 0f
        }
        if (maxX > svgSize) {
            maxX = svgSize.toFloat()
        }
        if (minY < 0f) {
            minY = 0f
        }
        // Example: scaled points (10, 40) and (80, 120) pad to x 0 to 90 and y 30 to 130, which
        // gives a 90 by 100 bitmap.
        val contentWidth = maxX - minX
        val contentHeight = maxY - minY

        logE("visionText contentWidth $contentWidth contentHeight $contentHeight")
        logE("visionText maxX $maxX minX $minX maxY $maxY minY $minY scale $scaleFactor width $width squareWidth $svgSize")

        // The float sizes are truncated to whole pixels.
        val bitmap = Bitmap.createBitmap(
            contentWidth.toInt(),
            contentHeight.toInt(),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.TRANSPARENT)

        val paint = Paint().apply {
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            strokeJoin = Paint.Join.ROUND
            style = Paint.Style.STROKE
        }

        // Every coordinate below subtracts minX and minY so the bounding box's corner lands at the
        // bitmap origin. Otherwise the drawing follows generateBitmap.
        for (line in lines) {
            paint.strokeWidth = line?.width!! * scaleFactor
            paint.color = Color.parseColor(line.color)
            if (line?.points?.size == 0) {
                continue
            }
            if (line?.points?.size == 1) {
                canvas.drawLines(
                    floatArrayOf(
                        line.points!![0]!!.x * scaleFactor - minX,
                        line.points!![0]!!.y * scaleFactor - minY,
                        line.points!![0]!!.x * scaleFactor - minX,
                        line.points!![0]!!.y * scaleFactor - minY
                    ), paint
                )
                continue
            }
            // Each segment takes 4 floats: start x/y and end x/y
            val floatArray = FloatArray(4 * ((line.points?.size ?: 1) - 1))
            line.points?.forEachIndexed { i, point ->
                if (i == 0) {
                    floatArray[0] = point!!.x * scaleFactor - minX
                    floatArray[1] = point.y * scaleFactor - minY
                } else if (i == line.points?.size?.minus(1)) {
                    floatArray[i * 4 - 2] = point!!.x * scaleFactor - minX
                    floatArray[i * 4 - 1] = point.y * scaleFactor - minY
                } else {
                    floatArray[i * 4 - 2] = point!!.x * scaleFactor - minX
                    floatArray[i * 4 - 1] = point.y * scaleFactor - minY
                    floatArray[i * 4] = point.x * scaleFactor - minX
                    floatArray[i * 4 + 1] = point.y * scaleFactor - minY
                }
            }
            canvas.drawLines(floatArray, paint)
        }
        return bitmap
    }

    /**
     * Uses HolderData's default item type.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

}
