/*
 * Keeps a handwrite game word log: ID lists marking words correct, wrong, reviewed, known or
 * starred, plus words_map holding each wrong word's details by ID.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HandwriteGameWordLogBean(
    val not_modify: Int,      //用户不能手动修改错误单词有0 / 1
    var ver: Int,
    var ok_wids: List<Int>, // 正确单词的ID列表
    var wrong_wids: List<Int>,// 错误单词的ID列表
    var reviewed_wids: List<Int>,// 已复习单词的ID列表
    var know_ids: ArrayList<Int>,//认识的单词ID
    var star_ids: ArrayList<Int>,//加星的单词ID
    var words_map: HashMap<Int, HandwriteGameWrongItem> // 以id为key的错误情况
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
