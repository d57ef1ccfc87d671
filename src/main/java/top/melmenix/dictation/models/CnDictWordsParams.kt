/*
 * Request parameters extending AESParams; info defaults to 0 when omitted.
 */
package top.melmenix.dictation.models

data class CnDictWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val ver: Int,
    val info: Int = 0
) : AESParams() {
}
