/*
 * Has the same uid and child_id fields as UidAndCidParams, also extending AESParams.
 */
package top.melmenix.dictation.models

data class UidChildIdParams(
    val uid: Int,
    val child_id: Int
) : AESParams()
