package dictation.ui

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color

/**
 * The mark drawn in the corner of GIF images: a plain dark grey tag, 24 x 14 dp, made once.
 */
object WatermarkBitmap {

    private val bitmap: Bitmap by lazy {
        val density = Resources.getSystem().displayMetrics.density
        Bitmap.createBitmap((24 * density).toInt(), (14 * density).toInt(), Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.argb(0x99, 0x33, 0x33, 0x33)) }
    }

    fun get(): Bitmap = bitmap
}
