/*
 * Resolves a Uri to a path string. Content-scheme Uris are looked up in the MediaStore DATA column
 * through the ContentResolver, other schemes yield Uri.path, and null input yields null.
 */
package app.media

import android.content.ContentResolver
import android.net.Uri
import android.provider.MediaStore

open class UriPaths() {
    companion object {
        val contentScheme = "content"
        @JvmStatic
        fun getPathFromUri(resolver: ContentResolver, uri: Uri?): String? {
            if (uri == null) {
                return null
            }
            return if (contentScheme == uri.scheme) {
                // use closes the cursor on every path. The inner return exits getPathFromUri
                // directly, giving the first row's DATA value, or null when there is no cursor, no
                // row or no such column.
                resolver.query(
                    uri, arrayOf(MediaStore.MediaColumns.DATA),
                    null, null, null
                ).use { cursor ->
                    return if (cursor != null && cursor.moveToFirst()) {
                        val columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        if (columnIndex > -1) cursor.getString(columnIndex) else null
                    } else {
                        null
                    }
                }
            } else uri.path
        }
    }
}
