/*
 * Reports a question's favorite state within a game.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * favorite holds that state as an Int.
 */
data class WordGameCollectBean(
    val favorite: Int,
    val game_id: Int,
    val question_id: Int
) : IKeepProguard
