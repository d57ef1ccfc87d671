/*
 * Groups the user, child and type ids, extending AESParams.
 */
package top.melmenix.dictation.models

data class EnHearingListParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
) : AESParams()
