/*
 * Request fields for a repeat menu as an AESParams subclass; l_id defaults to 0.
 */
package top.melmenix.dictation.models

data class EnRepeatMenuParams(
    val uid: Int,
    val child_id: Int?,
    val press_id: Int?,
    val book_id: Int?,
    val l_id:Int=0,
):AESParams()
