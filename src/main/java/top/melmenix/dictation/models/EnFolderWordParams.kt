/*
 * Wraps a single folder_id in an AESParams subclass.
 */
package top.melmenix.dictation.models

data class EnFolderWordParams(
    val folder_id: Int
) : AESParams()
