/*
 * Groups four integer ids, uid, child_id, type_id and word_id, as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class WordLogParams(
    val uid: Int, val child_id: Int, val type_id: Int, val word_id: Int
) : AESParams()
