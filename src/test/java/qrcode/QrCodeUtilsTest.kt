/*
 * Draws a 200-pixel QR code for a link and decodes it with ZXing's QRCodeReader. The test passes
 * only if the bitmap has the requested width and scans back to exactly that link.
 */
package qrcode

import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QrCodeUtilsTest {

    @Test
    fun sharedCodeScansBackToTheLink() {
        val link = "https://app.test/join?class=42&uid=7"
        val bitmap = QrCodeUtils.createQrCode(link, 200)
        assertEquals(200, bitmap.width)
        val pixels = IntArray(200 * 200)
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200)
        // getPixels gives ARGB ints in rows of 200 (stride 200), the layout RGBLuminanceSource
        // reads.
        val source = RGBLuminanceSource(200, 200, pixels)
        assertEquals(link, QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text)
    }
}
