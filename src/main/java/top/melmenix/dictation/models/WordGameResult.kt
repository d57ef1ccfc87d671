/*
 * Gathers GameResultItem entries for one game; gameIndex is mutable and each instance starts with
 * its own empty resultList.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WordGameResult(
    val gameId: Int,
    var gameIndex: Int,
    val resultList: ArrayList<GameResultItem> = ArrayList()
) : IKeepProguard
