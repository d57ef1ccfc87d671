/*
 * Mutable adapter holder whose fields all have defaults, so EnStress() gives zero positions, empty
 * strings and stressWrong false.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 单词的重音
 */
data class EnStress(
    var overall: Int = 0,
    var spell: String = "",
    var phonetic: String = "",
    /**
     * 用户选择重音位置
     */
    var stress: Int = 0,
    var stressWrong: Boolean = false
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
