package top.melmenix.common.extension

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.FileUtils
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.net.URLConnection

fun File.mimeType(): String {
    // Falls back to multipart/form-data when the file name's extension has no known type.
    return URLConnection.getFileNameMap().getContentTypeFor(name) ?: "multipart/form-data"
}

/**
 * On Q and later, copies the file into a new MediaStore row under relativePath; a null uri or
 * failed insert does nothing. Earlier versions scan the existing path and ignore relativePath and
 * uri.
 */
fun File.scanFile(context: Context, relativePath: String, uri: Uri?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues()
        val file = this
        val insertUri = uri?.let {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, file.mimeType())
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            context.contentResolver.insert(it, values)
        }
        insertUri?.let{
            context.contentResolver.openOutputStream(it)?.let { out ->
                val fis = FileInputStream(this@scanFile)
                FileUtils.copy(fis, out)
                fis.close()
                out.close()
            }
        }
    } else {
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            arrayOf(mimeType())
        ) { path, uri -> }
    }
}
