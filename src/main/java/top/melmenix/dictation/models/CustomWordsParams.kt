/*
 * Request parameters that pair a textbook ID and course ID with a list of WordsParams, extending
 * AESParams.
 */
package top.melmenix.dictation.models

data class CustomWordsParams(
    val textbook_id: Int,
    val course_id: Int,
    val words: List<WordsParams>
) : AESParams()
