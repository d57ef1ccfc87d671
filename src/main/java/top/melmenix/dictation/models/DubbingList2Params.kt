/*
 * AESParams subclass holding uid, child_id and ver, with no type_id.
 */
package top.melmenix.dictation.models

data class DubbingList2Params(
    val uid: Int,
    val child_id: Int,
    val ver: Int
) : AESParams()
