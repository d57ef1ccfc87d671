/*
 * Holds mutable per-word fields with defaults: score starts at -1, pronunciation, tone and skipped
 * at 0, and phList at null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordResult(
    var word: String = "",
    var py: String = "",
    var score: Int = -1,
    var pronunciation: Int = 0,
    var tone: Int = 0, // 声调
    var phList: ArrayList<PhResult>? = null,
    var isRecite: Boolean = false,
    var skipped: Int = 0
) : HolderData
