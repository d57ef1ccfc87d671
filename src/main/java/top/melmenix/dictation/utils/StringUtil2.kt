/*
 * Turns annotated dictation text into two parallel arrays, and also offers small helpers for tone
 * names, substring counting, CJK detection and punctuation trimming. Parse2HanziPyList splits
 * multi-line input and passes each non-empty line to Parse2HanziPyListSingle, then joins the
 * results with separator pairs. At each index of a pair of arrays, the first array holds either a
 * space-padded pinyin string or the literal "null", and the second array holds the text that goes
 * with it. The class keeps no state, so its methods can be called in any order.
 */
package top.melmenix.dictation.utils

import top.melmenix.common.extension.logD

class StringUtil2 {

    private fun formatPinyin(rawPy:String): String {
        return " $rawPy "
    }
    fun Parse2HanziPyList(inputTxt:String): Pair<Array<String>, Array<String>> {
        if (inputTxt.contains("\n")) {//多行
            val hanziList = mutableListOf<String>()
            val pinyinList = mutableListOf<String>()

            // Carriage returns are removed first, so CRLF input splits the same way as LF input.
            val SplitLines = inputTxt.replace("\r", "").split("\n")
            for (lineinx in SplitLines.indices) {//每行都处理
                val singalLine = SplitLines[lineinx]
                if (singalLine.isEmpty()) continue//空行跳过
                val (newHanziArr, newPinyinArr) = Parse2HanziPyListSingle(singalLine)
                for (h in newHanziArr) {
                    hanziList.add(h)
                }
                for (p in newPinyinArr) {
                    pinyinList.add(p)
                }
                // A separator pair follows every line that is not the last split element, so "a\n"
                // yields a's entries followed by one "\n"/"" pair, even though the empty last
                // element adds nothing.
                if (lineinx < SplitLines.size - 1) {//如果不是最后一行，就增加一个\n
                    hanziList.add("\n")
                    pinyinList.add("")
                }
            }
            return Pair(hanziList.toTypedArray(), pinyinList.toTypedArray())
        } else {
            return Parse2HanziPyListSingle(inputTxt)
        }
    }

    //格式：≤拼音≥汉字，拼音中的空格数加一即为其后汉字的个数；没有拼音的文本以"null"占位
    fun Parse2HanziPyListSingle(inputTxt:String): Pair<Array<String>, Array<String>> {
        // Worked case: in "≤ni hao≥你好ok" the pinyin has one space, so two characters follow it,
        // and the result is [" nihao ", "null"] and ["你好", "ok"].
        val hanziList = mutableListOf<String>()
        val pinyinList = mutableListOf<String>()
        val lenTxt = inputTxt.length
        if (lenTxt == 0) {
            return Pair(hanziList.toTypedArray(), pinyinList.toTypedArray())
        }
        // If the line has no ≤, the loop is skipped and the whole line becomes a single "null"
        // entry. A ≤ at index 0 means there is no leading plain text.
        var posstart = inputTxt.indexOf("\u2264")
        if (posstart > 0) {//开头有不带拼音的文本
            hanziList.add("null")
            val nohan = inputTxt.substring(0, posstart)
            pinyinList.add(nohan)
        }
        var lastHanPosEnd = 0
        while (posstart >= 0) {
            var posend = inputTxt.indexOf("\u2265", posstart)
            // A missing ≥ makes indexOf return -1, which ends parsing. The step after the loop
            // then keeps the tail, starting at this ≤, as plain text.
            if (posend <= posstart) {
                lastHanPosEnd = posstart
                break
            }
            posstart++
            val onePYandHan = inputTxt.substring(posstart, posend)
            var spaceCount = onePYandHan.count { it == ' ' }
            hanziList.add(formatPinyin(onePYandHan.replace(" ", "")))
            if (posend > lenTxt) {
                posend = lenTxt
            }
            if (posend == lenTxt) {//尾部
                pinyinList.add("")
            } else {
                // The annotated text is spaceCount + 1 characters long after the ≥, so it ends at
                // posend + spaceCount + 2 (exclusive). If the line is shorter than that, whatever
                // remains is taken.
                val hanEnd = posend + spaceCount + 2
                if (hanEnd > lenTxt) {
                    val onePYandHanC2A = inputTxt.substring(posend + 1, lenTxt)
                    pinyinList.add(onePYandHanC2A)
                } else {
                    val onePYandHanC2A = inputTxt.substring(posend + 1, hanEnd)
                    pinyinList.add(onePYandHanC2A)
                }
            }
            spaceCount += 2
            // The search for the next ≤ starts right after the annotated text, so any characters
            // between that text and the next ≤ become a "null" entry.
            lastHanPosEnd = posend + spaceCount
            posstart = inputTxt.indexOf("\u2264", lastHanPosEnd)
            if (posstart > 0 && lastHanPosEnd < posstart) {//两组拼音之间不带拼音的文本
                hanziList.add("null")
                val nohan = inputTxt.substring(lastHanPosEnd, posstart)
                pinyinList.add(nohan)
            }
        }

        if (lastHanPosEnd < lenTxt) {
            hanziList.add("null") //表示后面还有不带拼音的文本
            val nohan = inputTxt.substring(lastHanPosEnd, lenTxt)
            pinyinList.add(nohan)
        }
        return Pair(hanziList.toTypedArray(), pinyinList.toTypedArray())
    }

    fun Tone2LangStr(toneKey: String, lang: String): String {
        when (toneKey) {
            "tone1" -> return "一声"
            "tone2" -> return "二声"
            "tone3" -> return "三声"
            "tone4" -> return "四声"
            "tone5" -> return "轻声"
        }
        return toneKey
    }

    /**
     * Counts non-overlapping matches, because the search resumes after each whole match: "aaa"
     * with "aa" gives 1. An empty substr would match at every index without end, which is why it
     * returns 0 early.
     */
    fun countSubstring(str: String, substr: String): Int {
        if (substr.isEmpty()) return 0
        var count = 0
        var fromIndex = 0
        while (str.indexOf(substr, fromIndex).also { fromIndex = it } != -1) {
            count++
            fromIndex += substr.length
        }
        return count
    }

    /**
     * Tests only the first code point, against the Unicode CJK ideograph blocks (the main block,
     * its extensions and the compatibility ideographs). An empty string makes codePointAt throw.
     */
    fun isChineseCharacter(cnStr: String): Boolean {
        val ch_One = cnStr.codePointAt(0)

        return (0x4E00 <= ch_One && ch_One < 0xA000) ||
                (0x3400 <= ch_One && ch_One < 0x4DC0) ||
                (0x20000 <= ch_One && ch_One < 0x2A6E0) ||
                (0x2A700 <= ch_One && ch_One < 0x2B740) ||
                (0x2B740 <= ch_One && ch_One < 0x2B820) ||
                (0x2B820 <= ch_One && ch_One < 0x2CEB0) ||
                (0x2CEB0 <= ch_One && ch_One < 0x2EBF0) ||
                (0x30000 <= ch_One && ch_One < 0x31350) ||
                (0xF900 <= ch_One && ch_One < 0xFB00) ||
                (0x2F800 <= ch_One && ch_One < 0x2FA20)
    }

    /**
     * Removes at most one trailing mark and never shortens a one-character word, so "hi?" becomes
     * "hi" while "?" stays as it is.
     */
    fun pureEnWord(word: String): String {
        var word = word
        val enWordMark =
            listOf("?", ".", "”", "。", ",", "!", "“", "”", "(", ")", "（", "）", "\"")
        if (word.length > 1 && enWordMark.contains(word.get(word.length - 1).toString())) word =
            word.substring(0, word.length - 1)
        return word
    }

    /**
     * Removes up to two trailing marks and then one leading mark, so "(Hi)." becomes "Hi". The
     * leading step also applies to a single character, so "." becomes an empty string.
     */
    fun trimEnWordMarks(word: String): String {
        var word = word
        if (word == "All\".") logD("visionText trimEnWordMarks $word")
        var enWordMark =
            listOf("?", ".", "”", "。", ",", "!", "“", "”", "(", ")", "（", "）", "\"")
        if (word.length > 1 && enWordMark.contains(word.get(word.length - 1).toString())) word =
            word.substring(0, word.length - 1)
        if (word.length > 1 && enWordMark.contains(word.get(word.length - 1).toString())) word =
            word.substring(0, word.length - 1)
        if (word.length >= 1 && enWordMark.contains(word.get(0).toString())) {
            logD("visionText trimEnWordMarks 1 $word")
            word = word.substring(1, word.length)
            logD("visionText trimEnWordMarks 2 $word")
        }
        return word
    }
}
