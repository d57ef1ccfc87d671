package hash

import java.security.MessageDigest

object Md5Utils {

    /** The MD5 of the text as 32 lowercase hex digits. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
