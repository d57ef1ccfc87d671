/*
 * Parses hex color strings with or without "#" into ints. Six-digit input gets a full alpha byte
 * added.
 */
package top.melmenix.common.handwriting

/** 十六进制颜色字符串 => Int */
fun hexToInt(hex: String): Int {
    val h = hex.trim().uppercase()
    val body = if (h.startsWith("#")) h.substring(1) else h
    val value = body.toLong(16).toInt() // 先得到原始整数
    return if (body.length == 8) value else (0xFF shl 24) or value
}
