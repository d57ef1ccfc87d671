/*
 * Describes one dialog line with its speaker, word, Chinese text and two audio URLs, and serves as
 * a HolderData list item whose RecyclerView position it tracks.
 */
package top.melmenix.dictation.models

import androidx.recyclerview.widget.RecyclerView

import top.melmenix.common.adapter.HolderData

/**
 * 对话item
 */
data class EnHearingDialogBean(
    val pos_id: Int, //顺序id
    val speaker: String?, //说话人编号
    val w: String?, //要辨识的词
    val w_cn: String?, //中文
    val en_url1: String?, //英文读音一
    val en_url2: String?, //英文读音二
    var adapterPosition: Int = RecyclerView.NO_POSITION //在recyclerview中位置
) : HolderData {
    /**
     * Takes HolderData's default item type through DefaultImpls instead of choosing its own.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
