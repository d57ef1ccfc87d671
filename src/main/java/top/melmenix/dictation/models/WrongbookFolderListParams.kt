/*
 * Parameters on AESParams with a uid, a type_id and a nullable child_id.
 */
package top.melmenix.dictation.models

data class WrongbookFolderListParams(
        val uid: Int,
        val child_id:Int?,
        val type_id:Int,
) : AESParams()
