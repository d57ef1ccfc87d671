/*
 * Groups three filter lists, cn and en word records, and cn and en not-sure lists, alongside
 * not_modify and ver.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.data.IKeepProguard

/**
 * Only the two not-sure lists are var and can be replaced after construction.
 */
data class WordDictLogBean(
    val not_modify: Int,
    val ver: Int,
    val filter_main: ArrayList<WordFilterItem>,
    val filter_wrong: ArrayList<WordFilterItem>,
    val filter_mark: ArrayList<WordFilterItem>,
    val words: ArrayList<WordDict>,
    val en_words: ArrayList<WordDict>,
    var cn_not_sure: ArrayList<NotSureDict>,
    var en_not_sure: ArrayList<NotSureDict>

) : IKeepProguard
