package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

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
    // Item type is looked up from HolderData for this instance rather than fixed here.
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
