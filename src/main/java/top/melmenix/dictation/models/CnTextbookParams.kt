/*
 * Request parameters for fetching textbooks by uid, level and cn_id, extending AESParams.
 */
package top.melmenix.dictation.models

data class CnTextbookParams(
    val uid: Int,
    val level: Int,
    val cn_id: Int
) :
    AESParams()
