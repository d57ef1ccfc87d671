/*
 * Holds one user plan as a list item: the book and its titles, total, daily and finished counts,
 * days left and the current day's ids. select and both image URLs are var, so they can be changed
 * in place.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UserPlanItem(
    val id: Int,
    val is_en: Int = 0,
    val plan_type: Int,
    val remind_ts: Int = 0,//提醒时间
    val type_id: Int = 0,
    val press_id: Int = 0,
    val book_id: Int = 0,
    val short_title: String = "",
    val title: String = "",
    var img_url: String = "",
    var img_url2: String = "",
    val total_count: Int = 0,//总数
    val plan_count: Int = 0,//每天单词数
    val finish_count: Int = 0,//已完成
    val remain_days: Int = 0,//剩余天数
    val day_index: Int = 0,
    val day_id_list: ArrayList<Int>?,//单词或者词组的id
    var select: Boolean = false,//是否被选
) : WordOrWordsModel {
    /**
     * Uses HolderData's default item type instead of a type of its own.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)

}
