/*
 * Data class of request fields for a child's statistics in one year, built on AESParams.
 */
package top.melmenix.dictation.models

data class SnsChildStatParams(
    val uid: Int,
    val child_id: Int,
    val opp_uid: Int,
    val opp_child_id: Int,
    val year: Int
) : AESParams()
