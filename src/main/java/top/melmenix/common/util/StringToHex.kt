package top.melmenix.common.util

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

    /** The fingerprint that signs requests and names shared keys: the hex SHA-256 of the bytes. */
    @JvmStatic
    fun calcFingerPrint(bytes: ByteArray): String =
        bytesToHexString(MessageDigest.getInstance("SHA-256").digest(bytes))
}
