/*
 * Decides whether recognized English text matches a source word or sentence, tolerating case,
 * accents, punctuation and a few look-alike characters. match chooses word mode when the source
 * has at most one token and sentence mode otherwise. Sentence mode tokenizes both strings,
 * requires equal token counts and compares the tokens pairwise. Both paths end in wordsMatch,
 * which normalizes each token and, when fuzzy, accepts an edit distance up to a tolerance that
 * grows with word length. No state is kept between calls.
 */
package top.melmenix.common.util

import java.text.Normalizer
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 英文单词和例句模糊匹配。
 */
object EnTextMatcher {

    /**
     * 单词按词级比较；例句逐词比较，词数不一致判“未包含”。
     */
    @JvmStatic
    fun match(recognized: String, source: String, fuzzy: Boolean = true): Boolean {
        // An empty or single-token source such as "Hello!" uses word mode, so the whole recognized
        // string is compared against it as one token.
        val isOneWord = tokenizeNormalized(source).size <= 1
        return if (isOneWord) {
            wordsMatch(recognized, source, fuzzy)
        } else {
            sentenceMatch(recognized, source, fuzzy)
        }
    }

    /** 把一个 token 规范化成可比较的串（用于计算编辑距离等） */
    private fun normalizeToken(src: String): String {
        // 1) Unicode 合一：NFKC 正规化后转小写
        var s = Normalizer.normalize(src, Normalizer.Form.NFKC).lowercase(Locale.ROOT).trim()

        // 2) 去掉变音符号/标记（acé -> ace）
        s = Normalizer.normalize(s, Normalizer.Form.NFD)
            .filter {
                val t = Character.getType(it)
                // 去掉 Mn/Mc/Me 这类组合记号
                t != Character.NON_SPACING_MARK.toInt() &&
                        t != Character.COMBINING_SPACING_MARK.toInt() &&
                        t != Character.ENCLOSING_MARK.toInt()
            }.toString()

        // 3) 易混淆折叠（0 -> o；1/i/l -> l），并去掉所有标点
        val sb = StringBuilder(s.length)
        for (c in s) {
            // Folding makes look-alikes equal after lowercasing, e.g. "1ike", "Iike" and "like"
            // all become "llke"; the 'o' branch maps to itself.
            val ch = when (c) {
                '0' -> 'o'
                '1', 'i', 'l' -> 'l'
                'o' -> 'o'
                else -> c
            }
            val type = Character.getType(ch)
            // Only punctuation categories are dropped; symbols such as '$' or '+' and inner spaces
            // survive into the compared token.
            val isPunct =
                type == Character.CONNECTOR_PUNCTUATION.toInt() ||
                        type == Character.DASH_PUNCTUATION.toInt() ||
                        type == Character.START_PUNCTUATION.toInt() ||
                        type == Character.END_PUNCTUATION.toInt() ||
                        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                        type == Character.OTHER_PUNCTUATION.toInt()
            if (!isPunct) {
                sb.append(ch)
            }
        }
        s = sb.toString()

        return s
    }

    /**
     * 整句匹配：逐词比较；数量不同直接“未包含”。
     */
    private fun sentenceMatch(recognized: String, source: String, fuzzy: Boolean): Boolean {
        val r = tokenizeNormalized(recognized)
        val s = tokenizeNormalized(source)
        // A count mismatch fails even in fuzzy mode: "it's ok" splits into "lt s ok" (three
        // tokens) but "its ok" gives "lts ok" (two), so the result is false.
        if (r.size != s.size) return false
        for (i in r.indices) {
            if (!wordsMatch(r[i], s[i], fuzzy)) return false
        }
        return true
    }

    /** 统一切词：把各种空白类和标点（含破折号/连字符/引号/括号）都当作空格 */
    private fun tokenizeNormalized(input: String): List<String> {
        // 统一规范化（同上）
        var s = Normalizer.normalize(input, Normalizer.Form.NFKC).lowercase(Locale.ROOT)
        s = Normalizer.normalize(s, Normalizer.Form.NFD)
            .filter {
                val t = Character.getType(it)
                t != Character.NON_SPACING_MARK.toInt() &&
                        t != Character.COMBINING_SPACING_MARK.toInt() &&
                        t != Character.ENCLOSING_MARK.toInt()
            }.toString()

        // 易混淆折叠后，把“空白类 + 标点”都替换为空格
        val sb = StringBuilder(s.length)
        for (c in s) {
            val ch = when (c) {
                '0' -> 'o'
                '1', 'i', 'l' -> 'l'
                'o' -> 'o'
                else -> c
            }
            val type = Character.getType(ch)
            val isSpaceLike =
                type == Character.SPACE_SEPARATOR.toInt() ||
                        type == Character.LINE_SEPARATOR.toInt() ||
                        type == Character.PARAGRAPH_SEPARATOR.toInt()

            val isDashOrPunct =
                type == Character.CONNECTOR_PUNCTUATION.toInt() ||
                        type == Character.DASH_PUNCTUATION.toInt() ||
                        type == Character.START_PUNCTUATION.toInt() ||
                        type == Character.END_PUNCTUATION.toInt() ||
                        type == Character.INITIAL_QUOTE_PUNCTUATION.toInt() ||
                        type == Character.FINAL_QUOTE_PUNCTUATION.toInt() ||
                        type == Character.OTHER_PUNCTUATION.toInt()

            if (isSpaceLike || isDashOrPunct) {
                sb.append(' ')
            } else {
                sb.append(ch)
            }
        }

        // Tabs and newlines are not space separators, so they pass through the loop unchanged;
        // this regex collapses them and repeated spaces into single spaces.
        s = sb.toString().trim().replace("\\s+".toRegex(), " ")
        // All-punctuation or blank input gives an empty list rather than a list holding "".
        return if (s.isEmpty()) emptyList() else s.split(' ')
    }

    // ====== 词级比较：用规范化后的串做距离 ======

    private fun wordsMatch(a: String, b: String, fuzzy: Boolean): Boolean {
        val aa = normalizeToken(a)
        val bb = normalizeToken(b)
        if (aa == bb) return true
        if (!fuzzy) return false

        val maxLen = max(aa.length, bb.length)
        // Tolerance by longer length: 4 or fewer characters must match exactly, 5 to 8 allow one
        // edit, and 9 or more allow max(2, ceil(0.15·len)), e.g. 10 gives 2 and 14 gives ceil(2.1)
        // = 3.
        val tolerance = when {
            maxLen <= 4 -> 0
            maxLen <= 8 -> 1
            else -> max(2, ceil(maxLen * 0.15).toInt())
        }
        return levenshtein(aa, bb) <= tolerance
    }

    private fun levenshtein(a: String, b: String): Int {
        if (a == b) return 0
        if (a.isEmpty()) return b.length
        if (b.isEmpty()) return a.length

        val m = a.length
        val n = b.length
        // Two-row dynamic programming: prev holds distances from the previous prefix of a to each
        // prefix of b, starting at 0..n for the empty prefix.
        var prev = IntArray(n + 1) { it }
        val curr = IntArray(n + 1)

        for (i in 1..m) {
            curr[0] = i
            val ai = a[i - 1]
            for (j in 1..n) {
                val cost = if (ai == b[j - 1]) 0 else 1
                // The minimum over deletion, insertion and substitution (cost 0 when the
                // characters are equal).
                curr[j] = min(
                    prev[j] + 1,
                    min(curr[j - 1] + 1, prev[j - 1] + cost)
                )
            }
            // A copy is needed because curr is refilled on the next row; sharing the array would
            // overwrite prev[j-1] before it is read.
            prev = curr.copyOf()
        }
        // For example, "kitten" against "sitting" gives 3.
        return prev[n]
    }
}
