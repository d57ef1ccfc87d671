/*
 * Holds three score lists with not_modify and ver values as one HolderData item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GetTrainingScoresBean(
    val not_modify: Int,
    val ver: Int,
    var scores1: List<ScoreItem>,
    var scores2: List<ScoreItem>,
    var scores3: List<ScoreItem>
) : HolderData {
    /**
     * Item type comes only from HolderData's default, never from the scores.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
