/*
 * Describes one finished game on a book as a list item; the counts default to zero and select is a
 * mutable flag.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Because select is in the primary constructor, toggling it changes equals and hashCode.
 */
data class GameFinishBookItem(
    /**
     * 1英语 0普听写/默写
     */
    val is_en: Int,
    /** 游戏类型 */
    val type_id: Int,
    /** 教材id */
    val press_id: Int = 0,
    /** 课本id */
    val book_id: Int = 0,
    /** 词数量 */
    val word_count: Int = 0,
    /** 错的词数量 */
    val wrong_count: Int = 0,
    /** 对的词数量 */
    val ok_count: Int = 0,
    val title: String,
    val secs: Int,
    val finish_at: String,
    var img_url: String?,
    var thumb_url: String?,
    var select: Boolean = false,
) : HolderData {
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
