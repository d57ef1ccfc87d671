/*
 * Data class of request fields for a paged challenge list, built on AESParams.
 */
package top.melmenix.dictation.models

/**
 * Only bigger and pagesize have defaults: 0 and 20.
 */
data class SnsChallengeListParams(
    val uid: Int,
    val child_id: Int,
    val hw_id: Int,
    val flow_id: Int,
    val source_id: Int,
    val type_id: Int,
    val id: Int,
    val bigger: Int = 0,
    val pagesize: Int = 20
) : AESParams()
