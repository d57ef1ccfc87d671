/*
 * Converts bytes to single-line Base64 text, and Base64 text back to bytes, with Android's codec.
 */
package top.melmenix.common.util

import android.util.Base64

object Base64Utils {

    @JvmStatic
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    @JvmStatic
    fun decode(s: String): ByteArray = Base64.decode(s, Base64.DEFAULT)
}
