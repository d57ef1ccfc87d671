/*
 * Bundles user, child, type, press, book and version ids as AESParams.
 */
package top.melmenix.dictation.models

data class EnDictWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val ver: Int,
) : AESParams()
