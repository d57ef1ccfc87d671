/*
 * Holds one pinyin entry as an immutable data class, apart from a mutable score, with nullable
 * image, puzzle, tip and mistake lists.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnPinyinItem(
    val id: Int,
    val ph: String,
    /* 音频地址*/
    val url: String,

    val img_list: ArrayList<String>?,
    /* 拼音*/
    val py: String,
    val py2: String,
    /* 音素*/
    val ph2: String,
    /* 是否是VIP1文字 0，标准， 1 vip内容*/
    val is_vip: Int,

    var score: Int,
    val puzzles: List<String>?,
    // 当前汉字的重点
    val main_points: List<String>? = null,
    val tricks: List<String>? = null,
    // 易错音素
    val mistakes: List<String>? = null
) : HolderData {
    /**
     * Delegates to the HolderData default instead of choosing its own item type, so the adapter
     * sees this entry like any non-overriding holder.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
