package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * img_url is a var so it can be replaced after parsing; item_ids and sub_list may be null rather
 * than empty.
 */
data class EnHearingMenusBean(
    val id: Int, //菜单 id
    var img_url: String?, //老版封面
    val title: String?, //标题
    val word_count: Int, //词汇数目 小学需要此字段
    val is_vip: Int, //1 vip 标签
    val is_foot: Int, //当前给小朋友提过建议
    val is_test: Int, //考试状态：1 还没有测试 2已经提交测试还未得到结果 3 已有测试结果
    val filter_op: Int, //过滤器 0 与 1 或
    val item_ids: List<Int>?, //过滤特性 id 列表
    val sub_list: List<EnHearingBean>?,
    val remark: String?
) : HolderData
