/*
 * Checks UrlUtils2. fullUrl adds the prefix to server paths, leaves http URLs alone, keeps the
 * path when the prefix is null, and turns a null path into "". getUploadPath cuts an uploaded COS
 * URL down to its object key by dropping the host.
 */
package imageloader

import cos.upload.UploadType
import org.junit.Assert.assertEquals
import org.junit.Test

class UrlUtils2Test {

    @Test
    fun serverPathsGetThePrefixAndFullUrlsStay() {
        assertEquals("https://cdn.test/voice/a.mp3", UrlUtils2.fullUrl("voice/a.mp3", "https://cdn.test/"))
        assertEquals("http://other.test/a.mp3", UrlUtils2.fullUrl("http://other.test/a.mp3", "https://cdn.test/"))
        assertEquals("voice/a.mp3", UrlUtils2.fullUrl("voice/a.mp3", null))
        assertEquals("", UrlUtils2.fullUrl(null, "https://cdn.test/"))
    }

    @Test
    fun uploadedFileIsKeptByItsKey() {
        val url = "https://bucket.cos.test/img/7/photo1700000000000.jpg"
        assertEquals("img/7/photo1700000000000.jpg", UrlUtils2.getUploadPath(url, UploadType.IMG))
    }
}
