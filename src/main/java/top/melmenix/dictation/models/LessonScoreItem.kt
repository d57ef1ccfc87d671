package top.melmenix.dictation.models

import itemtype.ItemTypes

data class LessonScoreItem(
    val lesson_id: Int,
    val score: Int,
    val read_times: Int,
    val score_list: List<ReadScore>
) : WordOrWordsModel
{
    // Item type comes from ItemTypes for this instance, not a constant.
    override fun getItemType(): Int {
        return ItemTypes.typeOf(this)
    }
}
