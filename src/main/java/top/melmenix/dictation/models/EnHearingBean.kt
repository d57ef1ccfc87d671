/*
 * Describes one English listening entry for use as HolderData, with sub_list nesting child entries
 * of the same type.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

/**
 * score and rate start at -1 while the counters start at 0; getItemType just returns the
 * HolderData default.
 */
data class EnHearingBean(
    val id: Int,
    val title: String?,
    var word_count: Int,
    val is_vip: Int,
    val is_foot: Int,
    val is_test: Int,
    val item_ids: List<Int>?,
    val sub_list: List<EnHearingBean>?,
    @Expose
    var isFirst: Boolean = false,
    @Expose
    var isLast: Boolean = false,
    var score: Int = -1,
    var rate: Int = -1,
    var ok_count: Int = 0,
    var notok_count: Int = 0,
    var studied_count: Int = 0,
    var tested_count: Int = 0,
) : HolderData {
    // Uses the item type provided by HolderData
    override fun getItemType(): Int = super.getItemType()
}
