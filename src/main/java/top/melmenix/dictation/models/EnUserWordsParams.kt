/*
 * Bundles user, child, type, press and book ids into one AESParams subclass.
 */
package top.melmenix.dictation.models

data class EnUserWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int
) : AESParams()
