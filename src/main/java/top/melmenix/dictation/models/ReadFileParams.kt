/*
 * Parameters naming a file within a folder; the child and class ids are nullable and may be
 * omitted.
 */
package top.melmenix.dictation.models

data class ReadFileParams(
    val child_id: Int?,
    val class_id: Int?,
    val folder_id: Int,
    val file_id: Int
) : AESParams()
