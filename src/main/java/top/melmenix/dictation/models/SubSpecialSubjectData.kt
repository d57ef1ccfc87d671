/*
 * Holds one sub-topic with its word counts, Int flags and optional nested sub-topics in sub_list,
 * so sub-topics can form a tree that can be shown as adapter items.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

//子专题对象
data class SubSpecialSubjectData(
    val id: Int,
    //子专题名称
    val title: String?,
    //单词数量
    val word_count: Int,
    //是否是完结专题
    val is_foot: Int,
    //子专题
    val sub_list: MutableList<SubSpecialSubjectData>?,
    //是否为会员专题
    val is_vip: Int,
    //副标题
    val sub_title: String?,
    //说明
    val remark: String?,
    //子专题是否为词典
    val is_dict: Int,
    @Expose
    var learnCount: Int//已学单词数量
) : HolderData {
    /**
     * Reuses the default item type from HolderData instead of defining one of its own.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
