/*
 * Holds a game's id, title, type_id, remaining count and a nullable list of WordGameQuestionBean.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WordGameOrderBean(
    val game_id: Int,
    val game_remain_times: Int,
    val list: List<WordGameQuestionBean>?,
    val title: String,
    val type_id: Int
) : IKeepProguard
