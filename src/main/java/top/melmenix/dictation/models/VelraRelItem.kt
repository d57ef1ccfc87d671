/*
 * A list row that can hold further rows of its own type in sub_list, so entries form a tree. Only
 * is_en, type_id, press_id and book_id must be passed in, because every other field has a default.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * score and read_times default to -1 while the other counts default to 0. sub_list defaults to
 * null rather than an empty list, so readers must check for null.
 */
data class VelraRelItem(
    var is_en: Boolean,
    val type_id: Int, val press_id: Int, val book_id: Int,
    var img_url: String = "", var img_url2: String = "", val title: String = "",
    val remark: String = "", val short_title: String = "",
    val word_count: Int = 0, val sub_list: List<VelraRelItem>? = null,
    val is_vip: Int = 0,
    var prefix: String? = "",
    var img_url0: String = "",
    var root_short_title: String = "",
    var finish_count: Int = 0,
    var is_sys: Int = 0,
    var plan_id: Int = 0,
    var remain_days: Int = 0,
    var plan_count: Int = 0,
    val l_id: Int = 0,
    var score: Int = -1,
    var read_times: Int = -1,
    var top_title: String? = null
) : HolderData {
    /**
     * Takes the item type from HolderData's default implementation instead of choosing one here.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
