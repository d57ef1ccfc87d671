package top.melmenix.common.util

import java.math.BigInteger
import java.security.MessageDigest

object StringToHex {

    /** Lowercase hex of the bytes, two digits each. */
    @JvmStatic
    fun bytesToHexString(bytes: ByteArray): String =
        bytes.joinToString("") { String.format("%02x", it.toInt() and 0xff) }

    /** The bytes of an even-length hex string. */
    @JvmStatic
    fun hexStringToByteArray(hex: String): ByteArray =
        ByteArray(hex.length / 2) { hex.substring(it * 2, it * 2 + 2).toInt(16).toByte() }

    /**
     * The fingerprint that signs requests and names shared keys: the first 8 bytes of the SHA-256 of
     * the bytes, read unsigned, in decimal (EncryptInterceptor sends it back as those 8 bytes).
     */
    @JvmStatic
    fun calcFingerPrint(bytes: ByteArray): String =
        BigInteger(1, MessageDigest.getInstance("SHA-256").digest(bytes).copyOf(8)).toString()
}
