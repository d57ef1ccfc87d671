/*
 * Renders the clContent view into a bitmap and saves it to the album with saveToAlbum. It then
 * opens a share chooser with the saved result attached as an image stream, and hides the loading
 * indicator last.
 */
package top.melmenix.dictation.views.fight

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import top.melmenix.common.app.App
import top.melmenix.common.extension.saveToAlbum

/**
 * 保存图片到相册并分享
 */
suspend fun EnFightPinziActivity.SharePinziBitmap() {

    // Width and height must be nonzero, so clContent has to be laid out already.
    val bitmap = Bitmap.createBitmap(binding.clContent.width, binding.clContent.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    binding.clContent.draw(canvas)
    // The name embeds fightDetail's id; a null fightDetail interpolates as "null", giving
    // en_pinzinull.jpg.
    val file = bitmap.saveToAlbum(App.instance, "en_pinzi${fightDetail?.id}.jpg", null, 80)
    val sendIntent = Intent("android.intent.action.SEND")
    sendIntent.type = "image/*"
    sendIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            sendIntent.putExtra(Intent.EXTRA_STREAM, file)
            sendIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } catch (e: Exception) {
            sendIntent.putExtra(Intent.EXTRA_STREAM, file)
        }
    } else {
        sendIntent.putExtra(Intent.EXTRA_STREAM, file)
    }
    startActivity(Intent.createChooser(sendIntent, "选择分享应用"))
    // Runs only after the chooser has been started.
    hideActionLoading()

}
