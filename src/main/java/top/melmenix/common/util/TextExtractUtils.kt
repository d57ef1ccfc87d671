/*
 * Pulls Chinese terms or English sentences, phrases and words out of the clipboard or a UTF-8 text
 * file, saves word lists as .txt files in the app's external Documents directory, and copies text
 * to the clipboard. Text taken from the clipboard or a file goes to extractValidChineseText or
 * extractEnglishContent. Those split it into lines and match each line on its own. The English
 * path first cleans each line with removeChineseAndSpecialChars. The object holds no state, so
 * calls may come in any order.
 */
package top.melmenix.common.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import top.melmenix.common.extension.logE
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.charset.StandardCharsets

/**
 * 文本提取工具
 */
object TextExtractUtils {

    /**
     * 提取系统剪切板的文本
     * @param context android上下文对象
     * @return List<String> 汉字列表
     */
    fun extractChineseFromClipboard(context: Context): List<String> {
        // 获取当前系统粘贴板对象
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // If primaryClip is null, itemCount compares as null != 0, which is true; the elvis return
        // below then handles that case. Only the first clip item is ever read.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.primaryClip?.itemCount != 0) {
            // 从剪贴板获取ClipData并从中提取复制的文本
            val clipItemText =
                clipboardManager.primaryClip?.getItemAt(0)?.text ?: return emptyList()
            val clipText = clipItemText.toString()

            // Only logs whether the clip contains the enumeration comma 、; the result does not
            // depend on it.
            logE("visionText clipText ${clipText.contains("、")}")

            return extractValidChineseText(clipText)
        }
        return emptyList()
    }

    /**
     * 提取剪切板的英文词汇
     * @param context android上下文对象
     * @return List<String> 英文词汇
     */
    fun extractEnglishFromClipboard(
        context: Context
    ): List<String> {
        // 获取当前系统粘贴板对象
        val clipboardManager =
            context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboardManager.hasPrimaryClip() && clipboardManager.primaryClip?.itemCount != 0) {
            // 从剪贴板获取ClipData并从中提取复制的文本
            val clipItemText =
                clipboardManager.primaryClip?.getItemAt(0)?.text ?: return emptyList()
            val clipText = clipItemText.toString()

            // Each non-blank piece between 、 marks is put on its own line so it is matched
            // separately, e.g. "apple、red car" becomes "\napple\nred car" and yields "apple" and
            // "red car". The leading empty line yields nothing.
            if (clipText.contains("、")) {
                val tempText = StringBuilder()
                clipText.split("、").forEach {
                    if (it.trim().isNotEmpty()) {
                        tempText.append("\n" + it.trim())
                    }
                }
                // 30 is the per-item character limit; longer matches are dropped, not cut short.
                return extractEnglishContent(tempText.toString(), 30)
            }
            return extractEnglishContent(clipText, 30)
        }
        return emptyList()
    }

    /**
     * 把txt文件中的中文汉字提取出来，并放进列表。剔除非中文汉字
     * @param filePath txt文件位置
     * @return List<String> 中文汉字列表
     */
    fun extractChineseFromTxtFile(filePath: String): List<String> {
        try {
            val file = File(filePath)
            // A missing path or a directory path gives an empty list instead of an exception.
            if (!file.exists() || !file.isFile) {
                return emptyList()
            }
            // 读取文件内容并转换为字符串
            val fileContent =
                FileInputStream(file).use { inputStream ->
                    return@use String(inputStream.readBytes(), StandardCharsets.UTF_8)
                }
            // 提取汉字
            return extractValidChineseText(fileContent)

        } catch (e: Exception) {
            // Any read failure is swallowed and reported as an empty list, so callers cannot tell
            // a failure from a file with no Chinese.
            e.printStackTrace()
            return emptyList()
        }
    }

    /**
     * 验证并提取有效的中文字符串。
     *
     * @param text 输入的字符串。
     * @return 返回一个包含有效中文字符串的列表。
     */
    fun extractValidChineseText(text: String): List<String> {
        // Blank input gives an empty list.
        if (text.isBlank()) {
            return emptyList()
        }
        val wordList = mutableListOf<String>()
        val lines = text.split("\n")
        lines.forEach { line ->
            wordList.addAll(
                Regex("[\u4e00-\u9fa5]+").findAll(line)
                    .map { it.value }
                    .filter { it.length >= 2 && it.length < 11 }
                    .toList()
            )
        }
        return wordList
    }


    /**
     * 提取英文内容。
     * 1. 句子表达： 如果存在句子表达，则忽略其余内容；
     * 2. 词组表达： 单词之间存在换行符号、空格符号、制表符号等，表示为词组；
     * 3. 单词表达： 除了1 2的情况，其余情况为单词；
     * 4. 其余情况忽略。
     * 支持多行内容的词汇提取。
     *
     * @param input 输入的文本内容
     * @param wordCount 单条内容的最大字符长度限制，0表示不限制
     * @return 返回包含英文单词、词组或句子的列表
     */
    fun extractEnglishContent(input: String, wordCount: Int = 0): List<String> {
        if (input.isBlank()) {
            return emptyList()
        }

        // 初始化结果列表
        val wordList = mutableListOf<String>()

        // 正则表达式定义
        val sentenceRegex = "[A-Z][a-zA-Z\\s,;:\\-\"'\\(\\)\\[\\]!?/0-9]*[a-zA-Z0-9][.!?]".toRegex()
        // The three patterns are tried in priority order per line. A sentence must start with an
        // uppercase letter and end in . ! or ? right after a letter or digit. A phrase is two or
        // more letter tokens separated by whitespace.
        val phraseRegex = "([a-zA-Z][a-zA-Z'\\-\\.]*[a-zA-Z]?)([\\s\\u3000\\t]+[a-zA-Z][a-zA-Z'\\-\\.]*[a-zA-Z]?)+".toRegex()
        // A word is at least two letters with ' - / or . allowed inside, or a single letter.
        val wordRegex = "[a-zA-Z]+[a-zA-Z'\\-/\\.]*[a-zA-Z]+|[a-zA-Z]".toRegex()

        // 按行处理输入文本
        val lines = input.split("\n")

        // Each line is first cleaned with onlyEng = false, which removes Chinese and collapses
        // spaces and tabs to one space. Then the first tier that matches wins for that line:
        // "Hello world." gives a sentence, "red apple" a phrase, and "apple" a word. The final
        // list drops repeats across all lines and keeps the first occurrence.
        lines.forEach { line ->
            val processedLine = removeChineseAndSpecialChars(line, false)

            // 1. 优先尝试提取句子
            val sentences = sentenceRegex.findAll(processedLine)
                .map { it.value.trim() }
                .filter { it.isNotBlank() }
                .filter { wordCount == 0 || it.length <= wordCount }
                .toList()

            // 如果提取到句子，直接使用句子，忽略其他表达
            if (sentences.isNotEmpty()) {
                wordList.addAll(sentences)
                // Skips to the next line, so phrases and words on a line that holds a sentence are
                // ignored.
                return@forEach // 继续处理下一行
            }

            // 2. 尝试提取词组
            val phrases = phraseRegex.findAll(processedLine)
                .map { it.value.trim() }
                .filter { it.isNotBlank() }
                .filter { phrase ->
                    // 确保是由空格分隔的多个词
                    val words = phrase.split("\\s+".toRegex())
                    // Splitting on whitespace confirms at least two words; the cleaned line has
                    // single spaces only.
                    words.size >= 2
                }
                .filter { wordCount == 0 || it.length <= wordCount }
                .toList()

            logE("visionText phrases $phrases line0 $processedLine")

            // 如果提取到词组，使用词组，忽略单独的单词
            if (phrases.isNotEmpty()) {
                // The length limit is applied before this check. If every phrase on a line exceeds
                // wordCount, phrases is empty and the line falls back to single words. For
                // example, with a limit of 30 a 40-character phrase yields its separate words.
                wordList.addAll(phrases)
                return@forEach // 继续处理下一行
            }

            // 3. 提取单个单词
            val words = wordRegex.findAll(processedLine)
                .map { it.value.trim() }
                .filter { it.isNotBlank() }
                .filter { wordCount == 0 || it.length <= wordCount }
                .toList()

            logE("visionText words $words")

            if (words.isNotEmpty()) {
                wordList.addAll(words)
            }
        }

        // 去除重复项
        return wordList.distinct()
    }

    /**
     * 从文本中去除中文汉字及中文特殊符号、特殊符号，保留英文及句子标点符号。
     * 移除文本中的制表符，多个连续空格替换成单个空格。
     *
     * @param text 原始文本。
     * @param onlyEng 是否只保留英文单词。
     * @return 去除指定内容后的文本。
     */
    fun removeChineseAndSpecialChars(text: String, onlyEng: Boolean = false): String {
        if (text.isBlank()) {
            return ""
        }

        if (onlyEng) {
            // In this mode only ASCII letters and whitespace remain; spaces are not collapsed and
            // nothing is trimmed.
            return text.replace("[^a-zA-Z\\s]".toRegex(), "")
        }

        // 去除中文汉字、特殊符号和无关的特殊符号，保留英文及句子标点符号
        var cleanedText = text.replace("[^a-zA-Z\\s,;:\\-\"'\\(\\)\\[\\]!?/0-9.]".toRegex(), "")

        // 将多个连续的空格替换为单个空格
        cleanedText = cleanedText.replace("\\s+".toRegex(), " ")

        return cleanedText.trim()
    }

    /**
     * Pairs a word with its explanation for saveEnglishWordsToTxt.
     */
    data class EnglishWord(
        val word: String,
        val explanation: String
    )

    /**
     * 将铭界字列表保存到 txt 文件中。
     *
     * @param context 用于获取文件目录。
     * @param chineseList 铭界字列表。
     * @param fileName 保存文件的名称。
     * @return 保存是否成功。
     */
    fun saveChineseWordsToTxt(
        context: Context,
        chineseList: List<String>,
        fileName: String
    ): Boolean {
        /**
         * An empty list returns false without creating a file.
         */
        if (chineseList.isEmpty()) {
            return false
        }

        /**
         * ".txt" is added unless already present. The check is case-sensitive, so "a.TXT" becomes
         * "a.TXT.txt".
         */
        val finalFileName = if (fileName.endsWith(".txt")) {
            fileName
        } else {
            "$fileName.txt"
        }

        /**
         * getExternalFilesDir returns null when shared storage is unavailable; that case reports
         * false.
         */
        val directory = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)
            ?: return false
        return try {
            val file = File(directory, finalFileName)
            val content = chineseList.joinToString(separator = "\n")
            // FileOutputStream overwrites any existing file. Lines are joined with "\n" with no
            // trailing newline, and toByteArray encodes as UTF-8.
            FileOutputStream(file).use { outputStream ->
                outputStream.write(content.toByteArray())
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            logE("visionText e.message ${e.message}")
            false
        }
    }

    fun saveEnglishWordsToTxt(
        context: Context,
        englishWordList: List<EnglishWord>,
        fileName: String,
        saveExplain: Boolean = false
    ): Boolean {
        if (englishWordList.isEmpty()) {
            return false
        }

        val finalFileName = if (fileName.endsWith(".txt")) {
            fileName
        } else {
            "$fileName.txt"
        }

        val directory = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)
            ?: return false
        return try {
            val file = File(directory, finalFileName)
            // When saveExplain is set and the explanation is non-empty, a line reads word, 、, tab,
            // explanation, e.g. "apple、\t苹果". 、 is the same separator extractEnglishFromClipboard
            // splits on.
            val content = englishWordList.joinToString(separator = "\n") { item ->
                if (item.explanation.isNotEmpty() && saveExplain) {
                    "${item.word}、\t${item.explanation}"
                } else {
                    item.word
                }
            }
            FileOutputStream(file).use { outputStream ->
                outputStream.write(content.toByteArray())
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 获取保存文件的路径。
     *
     * @param context 用于获取文件目录。
     * @param fileName 保存文件的名称。
     * @return 文件路径，如果获取失败则返回空字符串。
     */
    fun getSaveFilePath(context: Context, fileName: String): String {
        // Uses the same naming rule and directory as the save methods, so the path matches the
        // file they write. It does not check that the file exists.
        val finalFileName = if (fileName.endsWith(".txt")) {
            fileName
        } else {
            "$fileName.txt"
        }
        val directory = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOCUMENTS)
            ?: return ""
        return File(directory, finalFileName).absolutePath
    }

    /**
     * 复制文本到剪切板
     * @param context 上下文对象
     * @param text 要复制的文本内容
     * @param label 剪切板标签，默认为空字符串
     * @return 是否复制成功
     */
    fun copyTextToClipboard(context: Context, text: String?, label: String = ""): Boolean {
        // Null or blank text is rejected before touching the clipboard.
        if (text.isNullOrBlank()) {
            return false
        }

        return try {
            val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText(label, text)
            clipboardManager.setPrimaryClip(clip)

            // 检查是否有实际内容被复制
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // 对于Android 13及以上版本，可以检查是否有内容被粘贴
                if (clipboardManager.hasPrimaryClip()) {
                    // On Android 13 and above, the first item is read back, and the call succeeds
                    // only if its text equals the given text.
                    val clipItem = clipboardManager.primaryClip?.getItemAt(0)
                    val content = clipItem?.text
                    return content == text
                }
                return false
            }

            // 对于早期版本，至少可以确认调用了设置剪切板的方法
            true
        } catch (e: Exception) {
            // Any exception from the clipboard service is reported as false.
            e.printStackTrace()
            false
        }
    }

}
