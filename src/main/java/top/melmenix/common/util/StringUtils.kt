package top.melmenix.common.util

import kotlin.random.Random

object StringUtils {

    private val chineseRegex = Regex("[\u4e00-\u9fa5]")
    private val digits = arrayOf("零", "一", "二", "三", "四", "五", "六", "七", "八", "九")
    private const val NAME_CHARS = "子文宇浩思雨涵欣怡俊杰明轩晨阳佳琪梓博一诺嘉乐安然"

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s == null || s.isEmpty()

    @JvmStatic
    fun isBlank(s: CharSequence?): Boolean = s == null || s.isBlank()

    @JvmStatic
    fun isContainChinese(s: String?): Boolean = s != null && chineseRegex.containsMatchIn(s)

    /** True for a non-empty text that holds only Chinese characters. */
    @JvmStatic
    fun isAllChinese(s: String?): Boolean = !s.isNullOrEmpty() && s.all { chineseRegex.matches(it.toString()) }

    /** The Chinese characters of s, in order. */
    @JvmStatic
    fun getAllChinese(s: String?): String = s?.filter { chineseRegex.matches(it.toString()) }.orEmpty()

    /** The option letter of a 1-based index: 1 gives "A", 2 gives "B". */
    @JvmStatic
    fun numberIndexToEnIndex(index: Int): String = ('A' + index - 1).toString()

    /** Drops the trailing zeros of a decimal and then a trailing dot: "1.50" gives "1.5", "2.00" gives "2". */
    @JvmStatic
    fun subZeroAndDot(s: String): String =
        if (s.contains('.')) s.trimEnd('0').trimEnd('.') else s

    /** Left-pads s with '0' to length n. */
    @JvmStatic
    fun supplyZero(s: String, n: Int): String = s.padStart(n, '0')

    /** n random hex digits. */
    @JvmStatic
    fun randomHexString(n: Int): String = buildString { repeat(n) { append("0123456789abcdef"[Random.nextInt(16)]) } }

    /** n random characters usual in given names. */
    @JvmStatic
    fun getRandomName(n: Int): String = buildString { repeat(n) { append(NAME_CHARS[Random.nextInt(NAME_CHARS.length)]) } }

    /** A number from 0 to 99 in Chinese numerals: 1 gives "一", 10 "十", 12 "十二", 20 "二十". */
    @JvmStatic
    fun toChineseNum(n: Int): String = when {
        n < 10 -> digits[n]
        n < 20 -> "十" + (if (n % 10 == 0) "" else digits[n % 10])
        n < 100 -> digits[n / 10] + "十" + (if (n % 10 == 0) "" else digits[n % 10])
        else -> n.toString()
    }

    @JvmStatic
    fun formatInteger(n: Int): String = toChineseNum(n)
}
