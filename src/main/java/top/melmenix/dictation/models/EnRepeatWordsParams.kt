/*
 * Request fields for repeat words; menu_ids and voice_ids must be non-null lists, while the other
 * ids may be null.
 */
package top.melmenix.dictation.models

data class EnRepeatWordsParams(
    val uid: Int,
    val child_id: Int,
    val press_id: Int?,
    val book_id: Int?,
    val l_id: Int?,
    val menu_ids: List<Int>,
    val voice_ids:List<Int>,
):AESParams()
