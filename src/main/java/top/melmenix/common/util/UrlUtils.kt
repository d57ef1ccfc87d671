package top.melmenix.common.util

/** The query parameters of a scanned or shared URL. */
object UrlUtils {

    /** "https://host/path?teach=1&class_id=5" gives {teach=1, class_id=5}; a text without '?' gives no entries. */
    @JvmStatic
    fun urlSplit(url: String): Map<String, String> =
        url.substringAfter('?', "").split('&')
            .filter { it.contains('=') }
            .associate { it.substringBefore('=') to it.substringAfter('=') }
}
