/*
 * Carries a uid and child_id pair as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class UidAndCidParams(
    val uid: Int,
    val child_id: Int
) : AESParams()
