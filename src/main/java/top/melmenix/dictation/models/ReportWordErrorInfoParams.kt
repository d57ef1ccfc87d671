/*
 * Parameters with uid, hw_id and two integer lists, pinyin_wids and voice_wids, extending
 * AESParams.
 */
package top.melmenix.dictation.models

data class ReportWordErrorInfoParams(
    val uid: Int,
    val hw_id: Long,
    val pinyin_wids: List<Int>,
    val voice_wids: List<Int>
) : AESParams()
