/*
 * Homework-detail request parameters on AESParams; is_test and round_review_id default to 0.
 */
package top.melmenix.dictation.models

data class EnHwDetailParams(
    val uid: Int,
    val child_id: Int,
    val id: Long,
    val is_test:Int = 0,
    val round_review_id:Int = 0,
) : AESParams()
