/*
 * Holds one practice word, its pinyin and mutable path, selection and wrong-count state for list
 * display.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnPracticeWord(
    val w: String = "",
    var path: String = "",
    val py: String = "",
    var select: Boolean = false,
    var s: Int = 0,
    var isHand: Boolean = true,
    var selectIndex: Int = -1,
    var selectRow: Int = -1,
    //错误次数
    var wrongTimes:Int = 0
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
