/*
 * Bundles uid, child_id, type_id, the word's id and text w, inheriting from AESParams.
 */
package top.melmenix.dictation.models

data class CnDictionaryWordDetailParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val id: Int,
    val w: String,
) : AESParams()
