/*
 * Holds a request whose only field is textbook_id, built on AESParams.
 */
package top.melmenix.dictation.models

data class TextbookCourseParams(
    val textbook_id: Int,
) : AESParams()
