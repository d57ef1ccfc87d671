/*
 * Request parameters for a paged class flow query, with a default page size of 15.
 */
package top.melmenix.dictation.models

data class SnsClassFlowDataParams(
    val uid: Int,
    val child_id: Int,
    val class_id: Int,
    val id: Int,
    val ts: Int,
    val bigger: Int,
    val pagesize: Int = 15
) : AESParams()
