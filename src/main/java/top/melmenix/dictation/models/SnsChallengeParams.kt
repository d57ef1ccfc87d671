/*
 * Data class of the id fields for a challenge request, built on AESParams.
 */
package top.melmenix.dictation.models

data class SnsChallengeParams(
    val child_id: Int,
    val flow_id: Int,
    val hw_id: Int,
    val source_id: Int,
    val type_id: Int,
    val uid: Int
) : AESParams()
