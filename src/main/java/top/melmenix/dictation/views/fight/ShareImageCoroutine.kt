/*
 * Renders the activity's clContent view into a bitmap on the main thread. It saves the bitmap as a
 * JPEG at quality 80 through saveToAlbum on the IO dispatcher. It then opens a share chooser with
 * the returned uri as EXTRA_STREAM and hides the loading indicator.
 */
package top.melmenix.dictation.views.fight

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.melmenix.common.app.App
import top.melmenix.common.extension.saveToAlbum

/**
 * 分享图片到其他APP
 */
suspend fun shareImage(activity: CnFightPinziActivity) = withContext(Dispatchers.Main) {
    //生成bitmap
    val bitmap = Bitmap.createBitmap(activity.binding.clContent.width, activity.binding.clContent.height, Bitmap.Config.ARGB_8888)
    // Renders binding.clContent at its current size. A zero width or height makes createBitmap throw.
    val canvas = Canvas(bitmap)
    activity.binding.clContent.draw(canvas)
    //保存到相册
    val uri = withContext(Dispatchers.IO) {
        // The file name carries fightDetail's id, or the text null when fightDetail is null.
        bitmap.saveToAlbum(
            App.instance,
            "cn_pinzi${activity.fightDetail?.id}.jpg",
            null,
            80
        )
    }

    //分享
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "image/*"
    shareIntent.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        try {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            // Assigning flags replaces FLAG_ACTIVITY_NO_HISTORY with the read-permission grant
            // rather than adding to it.
            shareIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        } catch (e: Exception) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        }
    } else {
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
    }
    activity.startActivity(Intent.createChooser(shareIntent, "选择分享应用"))
    activity.hideActionLoading()
}
