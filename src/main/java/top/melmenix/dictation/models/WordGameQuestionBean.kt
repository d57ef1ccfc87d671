/*
 * Describes one question; answer, puzzle, question, voice_url, tips and mark_indexs may each be
 * null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * is_favorite is the only var, so it can change after construction.
 */
data class WordGameQuestionBean(
    val answer: List<String>?,
    val challenge_count: Int,
    val difficulty: Int,
    val id: Int,
    var is_favorite: Int,
    val mark_indexs: String?,
    val puzzle: List<String>?,
    val question: String?,
    val right_count: Int,
    val voice_url: String?,
    val tips: String?
) : IKeepProguard
