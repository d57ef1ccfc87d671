/*
 * Mutable list row holding article ids, a score, a read count and optional scores.
 */
package top.melmenix.dictation.models

import java.util.ArrayList
import top.melmenix.common.adapter.HolderData

/**
 * @param l_id 打卡计划id
 * @param menu_ids 文章id
 * */
data class PassagePlanItem(
    val id: Int,
    var title: String,
    val l_id: Int = 0,
    val menu_ids: ArrayList<Int>,
    var score: Int = 0,
    var read_times: Int = 0,
    var scores: List<ReadScoreItem>? = null
) : WordOrWordsModel {
    /**
     * Returns HolderData's default item type by calling its DefaultImpls with this item.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
