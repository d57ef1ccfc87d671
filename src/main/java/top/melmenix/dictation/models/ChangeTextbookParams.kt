/*
 * Holds parameters for switching to a new textbook for a role; child_id and class_id may be null.
 */
package top.melmenix.dictation.models

data class ChangeTextbookParams(
        val child_id: Int?,
        val class_id: Int?,
        val new_textbook_id: Int,
        val role_id: Int
) : AESParams()
