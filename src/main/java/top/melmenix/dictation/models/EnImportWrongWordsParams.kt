/*
 * Data class extending AESParams in which only uid is non-nullable and no argument has a default.
 */
package top.melmenix.dictation.models

data class EnImportWrongWordsParams(
    val uid: Int,
    val child_id: Int?,
    val folder_id: Int?,
    val sub_id: Int?,
    val words: List<EnCustomInputWordParams>?
) : AESParams()
