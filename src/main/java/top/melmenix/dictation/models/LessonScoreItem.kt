package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class LessonScoreItem(
    val lesson_id: Int,
    val score: Int,
    val read_times: Int,
    val score_list: List<ReadScore>
) : WordOrWordsModel
{
    // Item type comes from HolderData for this instance, not a constant.
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
