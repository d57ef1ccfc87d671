/*
 * Mutable holder implementing HolderData, with sixteen integer fields that all default to zero, so
 * it can be built with no arguments.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Each field ending in 2 repeats one of the other eight names, and data-class equality and copy
 * cover all sixteen.
 */
data class PronunArticleItem(
    var cn_count: Int = 0,
    var cn_score: Int = 0,
    var cn_max: Int = 0,
    var cn_min: Int = 0,
    var en_count: Int = 0,
    var en_score: Int = 0,
    var en_max: Int = 0,
    var en_min: Int = 0,
    var cn_count2: Int = 0,
    var cn_score2: Int = 0,
    var cn_max2: Int = 0,
    var cn_min2: Int = 0,
    var en_count2: Int = 0,
    var en_score2: Int = 0,
    var en_max2: Int = 0,
    var en_min2: Int = 0,
) : HolderData
