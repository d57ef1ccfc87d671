package top.melmenix.common.util

import java.io.InputStream

object IOUtils {

    /** Reads the stream to its end and closes it. */
    @JvmStatic
    fun toByteArray(input: InputStream): ByteArray = input.use { it.readBytes() }
}
