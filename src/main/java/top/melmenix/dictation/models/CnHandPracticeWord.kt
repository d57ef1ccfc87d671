/*
 * Holds one practice word as adapter list data; only the order, JSON path, selection and s can
 * change after creation, and every text field defaults to empty.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnHandPracticeWord(
    var ordId: Int,
    val w: String = "",
    var json_path: String = "",
    var select: Boolean = false,
    var s: Int = 0,
    val svg_path: String = "",
    val voice_url1: String = "",
    val voice_url2: String = "",
    //首笔名称
    val stroke_name: String = ""
) : HolderData {
    /**
     * Takes its item type from HolderData's default implementation instead of a value of its own.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }

}
