/*
 * Pairs a question number with its start and end seconds, without extending any base model.
 */
package top.melmenix.dictation.models

data class EnHearingSecModel(
    /** 问题序号 */
    val index: Int,
    /** 开始时间 */
    val startSec: Int,
    /** 结束时间 */
    val endSec: Int,
)
