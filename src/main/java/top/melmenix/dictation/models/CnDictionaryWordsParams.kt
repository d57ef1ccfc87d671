/*
 * Bundles three integer ids, an id and the string w on top of AESParams.
 */
package top.melmenix.dictation.models

data class CnDictionaryWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val id: Int,
    val w: String
) : AESParams()
