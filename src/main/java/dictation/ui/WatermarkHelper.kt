/*
 * Provides default methods for a rough GIF check on a path and for drawing the shared watermark
 * bitmap near a canvas's bottom-right corner.
 */
package dictation.ui

import android.graphics.Canvas
import android.graphics.Paint
import java.util.Locale

interface WatermarkHelper {

    @Deprecated("此方法根据路径进行粗略判断，并不保证正确性")
    fun isGifPath(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        // Cuts the path at the x-oss-process query, so the extension check sees only the path's
        // own ending.
        val tmp = path.substringBefore("?x-oss-process", path)
        return tmp.lowercase(Locale.getDefault()).endsWith(".gif")
    }

    fun drawWatermark(
        canvas: Canvas,
        usedWidth: Int,
        usedHeight: Int,
        usedLeft: Int,
        usedTop: Int,
        watermarkLeft: Int,
        watermarkTop: Int,
        paint: Paint,
    ) {
        // watermarkLeft and watermarkTop act as gaps measured from the right and bottom edges.
        canvas.drawBitmap(
            WatermarkBitmap.get(),
            (usedWidth - watermarkLeft - WatermarkBitmap.get().width).toFloat(),
            (usedHeight - watermarkTop - WatermarkBitmap.get().height).toFloat(),
            paint,
        )
    }
}
