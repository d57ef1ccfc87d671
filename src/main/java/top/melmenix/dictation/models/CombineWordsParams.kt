/*
 * Carries a textbook id, course id, type and letter list, extending AESParams.
 */
package top.melmenix.dictation.models

data class CombineWordsParams(
    val textbook_id: Int,
    val course_id: Int,
    val type: Int,
    val letters: List<LetterParams>,
) : AESParams()
