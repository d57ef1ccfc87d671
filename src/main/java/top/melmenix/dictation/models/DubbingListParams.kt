/*
 * AESParams subclass carrying uid and only_me, both plain Int fields.
 */
package top.melmenix.dictation.models

data class DubbingListParams(
    val uid: Int,
    val only_me: Int
) : AESParams()
