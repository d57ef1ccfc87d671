/*
 * Downscales and re-encodes images behind content URIs into in-memory JPEG bytes, copies content
 * into img_-prefixed files under the cache's media_cache folder, reads display name and size
 * through OpenableColumns queries, and hashes content with SHA-256. clearMediaCache deletes
 * exactly the files copyUriToLocalCache creates, because both use the same folder and prefix.
 * loadCompressedImage, copyUriToLocalCache, queryFileMeta and computeSha256 catch every Throwable
 * and return null.
 */
package app.media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.security.MessageDigest
import java.util.UUID
import kotlin.math.ceil

object ImageUtils {


    /**
     * Decodes twice from fresh streams: first only for dimensions, then at a power-of-two sample
     * size. The bitmap is then compressed to JPEG and returned as an in-memory stream, or null if
     * the URI cannot be opened or decoded.
     */
    suspend fun loadCompressedImage(
        context: Context,
        uri: Uri,
        maxWidth: Int = 1080,
        maxHeight: Int = 1080,
        quality: Int = 80
    ): InputStream? {
        return try {
            val options = BitmapFactory.Options().apply {
                // A bounds-only decode fills outWidth and outHeight without allocating pixels; if
                // decoding fails they stay -1, which falls through to a sample size of 1.
                inJustDecodeBounds = true
            }

            // 读取宽高用于计算缩放比例
            context.contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }

            val width = options.outWidth
            val height = options.outHeight
            // Example: 4000x3000 with bounds 1080 gives ratios 3.70 and 2.78; ceil(3.70) = 4,
            // minus 1 is 3, highestOneBit gives 2, shifted gives 4, so the image decodes at about
            // 1000x750.
            val inSampleSize = if (width > maxWidth || height > maxHeight) {
                val ratioW = width.toFloat() / maxWidth
                val ratioH = height.toFloat() / maxHeight
                // The decoder only honours powers of two, so the factor is rounded up to one.
                Integer.highestOneBit(ceil(maxOf(ratioW, ratioH)).toInt() - 1) shl 1
            } else 1

            // The same Options object is reused, so this flag must be reset before the second
            // decode, or that decode again returns no bitmap.
            options.inJustDecodeBounds = false
            options.inSampleSize = inSampleSize

            context.contentResolver.openInputStream(uri)?.use { input ->
                val bitmap = BitmapFactory.decodeStream(input, null, options)

                if (bitmap != null) {
                    val output = ByteArrayOutputStream()
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, output)
                    // The pixels are already encoded into output, so the bitmap can be freed
                    // before the bytes are wrapped.
                    bitmap.recycle()
                    ByteArrayInputStream(output.toByteArray())
                } else null
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun clearMediaCache(context: Context) {
        val cacheDir = File(context.cacheDir, "media_cache")
        cacheDir.listFiles()?.forEach { file ->
            if (file.name.startsWith("img_")) {
                file.delete()
            }
        }
    }


    /**
     * Copies the raw bytes unchanged under a random UUID name with a .jpg suffix, whatever the
     * content type. If the resolver gives no stream, the File is still returned with nothing
     * written to it.
     */
    suspend fun copyUriToLocalCache(context: Context, uri: Uri): File? = withContext(Dispatchers.IO) {
        try {
            val mediaDir = File(context.cacheDir, "media_cache")
            mediaDir.mkdirs()
            val localFile = File(mediaDir, "img_${UUID.randomUUID()}.jpg")

            context.contentResolver.openInputStream(uri)?.use { input ->
                localFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
            localFile
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    fun deleteFile(file: File) {
        try {
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Throwable) {}
    }

    data class FileMeta(
        val name: String?,
        val size: Long
    )

    suspend fun queryFileMeta(context: Context, uri: Uri): FileMeta? {
        return try {
            val cursor = context.contentResolver.query(uri, arrayOf(
                OpenableColumns.DISPLAY_NAME,
                OpenableColumns.SIZE
            ), null, null, null)

            var name: String? = null
            var size: Long = 0L
            cursor?.use {
                if (it.moveToFirst()) {
                    // Each let discards the column name and yields 0 or 1, which match the
                    // projection order DISPLAY_NAME then SIZE; with no row, name stays null and
                    // size 0.
                    name = it.getString(OpenableColumns.DISPLAY_NAME.let { _ -> 0 })
                    size = it.getLong(OpenableColumns.SIZE.let { _ -> 1 })
                }
            }

            FileMeta(name = name, size = size)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Streams through the digest in 8 KiB chunks, so the content is never fully in memory, and
     * yields 64 lowercase hex characters.
     */
    suspend fun computeSha256(context: Context, uri: Uri): String? {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val input = context.contentResolver.openInputStream(uri) ?: return null
            input.use { ins ->
                val buffer = ByteArray(8 * 1024)
                while (true) {
                    val read = ins.read(buffer)

                    if (read == -1) break
                    digest.update(buffer, 0, read)
                }
            }
            digest.digest().joinToString("") { byteToHex(it) }
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * For a negative byte such as -1, %02x prints the unsigned value, giving ff.
     */
    private fun byteToHex(b: Byte): CharSequence = String.format("%02x", b)

    fun getFileSize(context: Context, uri: Uri): Long {
        // The single-column projection makes index 0 the size; a null cursor or empty result gives
        // 0, and query exceptions are not caught here.
        val cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.SIZE), null, null, null) ?: return 0L
        cursor.use {
            if (it.moveToFirst()) {
                return it.getLong(0)
            }
        }
        return 0L
    }

    fun getDisplayName(context: Context, uri: Uri): String? {
        val cursor = context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null) ?: return null
        cursor.use {
            if (it.moveToFirst()) {
                return it.getString(it.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            }
        }
        return null
    }
}
