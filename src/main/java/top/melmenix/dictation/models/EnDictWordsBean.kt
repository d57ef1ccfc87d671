/*
 * Holds a word-book payload: version, prefix, the dictionary list, and several id lists, where
 * sids and okSids default to empty while the others may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 *@see 单词书 单元词库
 */
data class EnDictWordsBean(
    val not_modify: Int, val ver: Int, val prefix: String,
    var dict_list: List<EnDictItem2>,
    var wids: ArrayList<Int>?,
    var sids: ArrayList<Int> = arrayListOf(),
    var ignoreWids: ArrayList<Int>?,
    var okWids: ArrayList<Int>?,
    var okSids: ArrayList<Int> = arrayListOf(),
    var planWids: ArrayList<Int>?,
    var planSids: ArrayList<Int>?,
) : IKeepProguard {
    fun updateWordIds() {}
}
