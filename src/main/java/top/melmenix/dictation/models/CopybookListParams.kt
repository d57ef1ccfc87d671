/*
 * Request fields for a copybook list; child_id and class_id may be null.
 */
package top.melmenix.dictation.models

data class CopybookListParams(
    val uid: Long,
    val child_id: Int?,
    val class_id: Int?,
    val textbook_id: Int,
    val parent_id: Int,
): AESParams()
