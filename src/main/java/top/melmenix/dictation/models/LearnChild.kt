package top.melmenix.dictation.models

import itemtype.ItemTypes

data class LearnChild(
    val uid: Int,
    val child_id: Int,
    val child_name: String,
    val child_bg_id: Int,
    var child_img_url: String,
    val total_count: Int,
    val view_count: Int,
    val study_count: Int,
    val test_count: Int
    ) : WordOrWordsModel
{
    // Item type is looked up from ItemTypes for this instance rather than fixed here.
    override fun getItemType(): Int {
        return ItemTypes.typeOf(this)
    }
}
