/*
 * Describes one goal; every field has a default except id and goal_type, which callers must always
 * pass.
 */
package top.melmenix.dictation.models

data class GoalItem(
    val id: Int,
    val is_en: Int = 0, //0是汉字 1是英语
    val is_vip: Int = 0, //0 否 1是
    val is_reward: Int = 0, //是否为奖励 ，1是
    val goal_type: Int,
    val remind_ts: Int = 0,
    val type_id: Int = 0,
    val press_id: Int = 0,
    val book_id: Int = 0,
    val short_title: String = "",
    val title: String = "",
    var img_url: String? = "",
    var thumb_url: String? = "",
    val word_count: Int = 0,
    val reward_months: Int = 0, //奖励目标的多少个月
    val day_count: Int = 0,
    val day_index: Int = 0,
) : WordOrWordsModel
