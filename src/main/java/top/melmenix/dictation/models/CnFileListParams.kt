/*
 * Extends AESParams with five required Int fields; none of them has a default.
 */
package top.melmenix.dictation.models

data class CnFileListParams(
    val high_level: Int,
    val uid: Int,
    val child_id: Int, // 学生id
    val cn_id: Int,
    val parent_id: Int,
) : AESParams()
