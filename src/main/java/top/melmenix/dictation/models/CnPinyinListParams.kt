/*
 * Packs user, child, type and version ids as request parameters extending AESParams.
 */
package top.melmenix.dictation.models

data class CnPinyinListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val ver: Int
) : AESParams()
