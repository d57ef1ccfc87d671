/*
 * Splits text containing ≤…≥ marked segments into two parallel arrays, and adds small helpers for
 * tone labels, counting, Chinese code points and trimming punctuation. splitLines handles
 * multi-line input by running splitMarked on each non-empty line and joining the results with a
 * "\n" entry in the first array and "" in the second. splitMarked puts a marked segment's content
 * into the first array and the characters right after its closing mark into the second. Unmarked
 * text goes into the second array, paired with the literal string "null" in the first. Every add
 * is paired, so both arrays always have equal length.
 */
package app.media

import top.melmenix.common.extension.logE

class TextUtil {
    // 分割文字
    fun splitLines(inputTxt: String): Pair<Array<String>, Array<String>>{
        if(inputTxt.contains("\n")){
            val retText = ArrayList<String>()
            val retTrans = ArrayList<String>()
            val lines = inputTxt.replace("\r","").split("\n")
            // An empty line is skipped along with its separator, while every other line except the
            // last gets one; "a\n\nb" gives text entries null, \n, null, and "a\n" still ends with
            // \n.
            for (j in 0 until lines.size){
                if (lines[j].isEmpty()){
                    continue
                }
                val ret1 = this.splitMarked(lines[j])
                for(i in ret1.first){
                    retText.add(i)
                }

                for(i in ret1.second){
                    retTrans.add(i)
                }
                if (j<lines.size-1){
                    retText.add("\n")
                    retTrans.add("")
                }
            }
            return retText.toTypedArray() to retTrans.toTypedArray()
        }
        return this.splitMarked(inputTxt)
    }

    fun splitMarked(inputTxt: String): Pair<Array<String>, Array<String>>{
        val retText = ArrayList<String>()
        val retTrans = ArrayList<String>()
        val strLen = inputTxt.length
        if(strLen==0){
            return retText.toTypedArray() to retTrans.toTypedArray()
        }
        // 先找中文解释
        // 看第一个字符是不是中文解释标记
        var first = inputTxt.indexOf("≤")
        var end = 0
        var next = 0     // 上一个解释（含英文结尾标记）之后的位置
        var ret1: String
        // first == 0 means the string opens with a mark, so no leading plain entry is added.
        if(first>0) {    //处理开始不是中文的部分
            ret1 = inputTxt.substring(0,first)
            retText.add("null")
            retTrans.add(ret1)
        }
        while(first>=0){
            end = inputTxt.indexOf("≥",first)
            if(end>first){
                //找到中文解释
                ret1=inputTxt.substring(first+1,end)
                // 中间如果有空格，会自动去掉，另外按空格数量解析出重音
                var s = 0
                // s counts the spaces inside the marks and decides how many characters after ≥
                // belong to this segment (s + 1).
                for(c in ret1){
                    if(c==' '){
                        s ++       // 有几个重音
                    }
                }
                retText.add(ret1.replace(" ","").padWithSpaces())   // 加两个空格，防止英文部分分解不准。
                if(end>strLen) {end = strLen}     // 处理结尾
                if(end==strLen){   // 收尾符号就是结尾符号
                    retTrans.add("")
                }else {
                    // When fewer than s + 1 characters follow ≥, the rest of the string is taken
                    // and next lands past the end, so no tail entry is added.
                    if(end+s+2>strLen){
                        retTrans.add(inputTxt.substring(end+1,strLen))     // 没有英文结尾标记，从解释开始取到最后
                    }else {
                        retTrans.add(inputTxt.substring(end + 1, end + s + 2))     // 收尾符号后面2（重音个数）个字符是英文结尾标记
                    }
                }
                // next skips the closing mark and its s + 1 trailing characters; the search for
                // the following ≤ resumes there, and any text in between becomes a plain entry.
                next = end + s + 2
                first=inputTxt.indexOf("≤",next)
                if(first>0 && next<first){
                    retText.add("null")
                    ret1=inputTxt.substring(next,first)
                    retTrans.add(ret1)
                }
            }else{
                // A ≤ with no later ≥ stops parsing; the tail branch then adds everything from
                // that ≤ onward, mark included, as plain text.
                next = first
                break
            }
        }

        // 尾巴部分
        if(next<strLen) {     //收尾不是中文的部分
            ret1 = inputTxt.substring(next,strLen)
            retText.add("null")
            retTrans.add(ret1)
        }

        return retText.toTypedArray() to retTrans.toTypedArray()
    }

    fun toneLabel(toneKey: String, lang: String): String {
        return when {
                // Keys tone1 to tone5 map to Chinese tone names; any other key is returned
                // unchanged.
                toneKey=="tone1" -> "一声"
                toneKey=="tone2" -> "二声"
                toneKey=="tone3" -> "三声"
                toneKey=="tone4" -> "四声"
                toneKey=="tone5" -> "轻声"
            else -> toneKey
        }
    }


    // 多少个段落
    fun countOccurrences(str: String, substr: String):Int{
        var ret = 0
        // Counts non-overlapping matches, because each search restarts after the previous match:
        // "aaaa" with "aa" gives 2.
        var start = str.indexOf(substr)
        while (start>=0){
            ret++
            start = str.indexOf(substr,start+substr.length)
        }
        return ret
    }

    // 给句子补空格，方便分割
    fun String.padWithSpaces(): String {
        return " $this "
    }

    // 是否是中文
    fun isChineseChar(cnStr:String):Boolean{
        // cnStr must be non-empty. Only its first code point is checked, read whole even when it
        // is a surrogate pair, so extension-plane characters can match.
        val code = cnStr.codePointAt(0)
        return (code in 0x4E00..0x9FFF       //4E00 - 9FFF 普通汉字
                || code in 0x3400..0x4DBF     // 3400 - 4DBF 扩展A
                || code in 0x20000..0x2A6DF   // 20000 - 2A6DF 扩展B
                || code in 0x2A700..0x2B73F   // 2A700 - 2B73F 扩展C
                || code in 0x2B740..0x2B81F   // 2B740 - 2B81F 扩展D
                || code in 0x2B820..0x2CEAF   // 2B820 - 2CEAF 扩展E
                || code in 0x2CEB0..0x2EBEF   // 2CEB0 - 2EBEF 扩展F
                || code in 0x30000..0x3134F   // 30000 - 3134F 扩展G
                || code in 0xF900..0xFAFF     // F900 - FAFF 兼容汉字
                || code in 0x2F800..0x2FA1F   // 2F800 - 2FA1F 兼容扩展
        )
    }

    // 末尾是标点符号时去掉一个
    fun trimTrailingMark(word: String): String {
        val marks = listOf("?", ".", "”", "。", ",", "!", "“", "”", "(", ")","（", "）", "\"")
        var result = word

        // At most one mark is removed, and only from words longer than one character: "Hi?"
        // becomes "Hi", while "?" stays.
        if (result.length > 1 && marks.contains(result.last().toString())) {
            result = result.substring(0, result.length - 1)
        }

        return result
    }

    // 英文单词 去除前后特殊符号
    fun trimEnWordMarks(word: String): String {
        if (word=="All\".") {
            logE("visionText trimEnWordMarks "
                        + word
            )
        }
        val markList = listOf(
            "?", ".", "”", "。", ",", "!",
            "\u201c", "\u201d",                // “（U+201C） ”（U+201D）
            "(", ")", "（", "）", "\u0022"     // 括号和半角 "
        )

        var trimmed = word
        // 末尾最多去掉两个符号
        if(trimmed.length > 1 &&( markList.contains(trimmed.last().toString()))) {
            trimmed= trimmed.substring(0, trimmed.length - 1)
        }
        if(trimmed.length > 1 &&( markList.contains(trimmed.last().toString()))) {
            trimmed= trimmed.substring(0, trimmed.length - 1)
        }

        // 开头最多去掉一个符号
        if(trimmed.isNotEmpty() && (markList.contains(trimmed.first().toString()))){
            logE("visionText trimEnWordMarks 1 $trimmed")
            trimmed= trimmed.substring(1, trimmed.length)
            logE("visionText trimEnWordMarks 2 $trimmed")
        }

        return trimmed
    }

}
