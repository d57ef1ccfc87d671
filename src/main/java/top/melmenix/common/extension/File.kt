/*
 * Moves files and bitmaps into the shared media store so gallery apps can see them. mimeType
 * guesses a type from the file name and is used by both other functions. On Android Q and later,
 * they insert a MediaStore row and write the bytes through its output stream. On older versions,
 * they write to or name a path in public storage and ask MediaScannerConnection to index it.
 */
package top.melmenix.common.extension

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.FileUtils
import android.provider.MediaStore

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.URLConnection

fun File.mimeType(): String {
    // The lookup goes by file extension only; an unknown extension falls back to
    // multipart/form-data.
    return URLConnection.getFileNameMap().getContentTypeFor(name) ?: "multipart/form-data"
}

fun File.scanFile(context: Context, relativePath: String, uri: Uri?) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val values = ContentValues()
        val file = this
        // No row is inserted, and nothing is copied, when uri is null.
        val insertUri = uri?.let {
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
            values.put(MediaStore.Images.Media.MIME_TYPE, file.mimeType())
            values.put(MediaStore.Images.Media.RELATIVE_PATH, relativePath)
            context.contentResolver.insert(it, values)
        }
        insertUri?.let{
            // The file's bytes are streamed into the new media entry; a null output stream skips
            // the copy.
            context.contentResolver.openOutputStream(it)?.use { out ->
                FileInputStream(this@scanFile).use { fis ->
                    FileUtils.copy(fis, out)
                }
            }
        }
    } else {
        // Pre-Q devices only get the existing path indexed, and the scan callback ignores its
        // result.
        MediaScannerConnection.scanFile(
            context,
            arrayOf(path),
            arrayOf(mimeType())
        ) { path, uri -> }
    }
}

/**
 * Saves the bitmap to the phone's pictures (under relativePath inside Pictures when given), JPEG
 * at the given quality, or PNG when the name ends in .png. Gives the saved image's uri, or null
 * when it could not be written.
 */
fun Bitmap.saveToAlbum(context: Context, fileName: String, relativePath: String?, quality: Int): Uri? {
    val png = fileName.endsWith(".png", ignoreCase = true)
    val format = if (png) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    // Nests relativePath under Pictures, e.g. "Shots" gives "Pictures/Shots"; null gives plain
    // "Pictures".
    val dir = Environment.DIRECTORY_PICTURES + (relativePath?.let { "/$it" } ?: "")
    return try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
                put(MediaStore.Images.Media.MIME_TYPE, if (png) "image/png" else "image/jpeg")
                put(MediaStore.Images.Media.RELATIVE_PATH, dir)
            }
            // A failed insert returns null before anything is written.
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return null
            // A null stream or a false result from compress both count as failure.
            if (context.contentResolver.openOutputStream(uri)?.use { compress(format, quality, it) } != true) return null
            uri
        } else {
            @Suppress("DEPRECATION")
            val file = File(Environment.getExternalStoragePublicDirectory(dir), fileName)
            file.parentFile?.mkdirs()
            // FileOutputStream replaces any existing file of the same name.
            if (!FileOutputStream(file).use { compress(format, quality, it) }) return null
            // The file is indexed so it appears in the gallery; no completion callback is given.
            MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf(file.mimeType()), null)
            Uri.fromFile(file)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
