/*
 * Flashcard log entry with a fixed id and mutable r, w and s.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 单词卡记忆记录
 */
data class FlashcardLog(
    val id: Int,
    var r: Int,
    var w: Int,
    var s: Int
) : WordOrWordsModel {
    /**
     * Passing this here requires WordOrWordsModel to be a HolderData.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

}
