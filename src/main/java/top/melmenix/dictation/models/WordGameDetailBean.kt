/*
 * Describes one word game's details and progress: right, wrong, favorite and challenge counts and
 * times, plus id lists, index items and results.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Every list field defaults to null and game_index defaults to 0, so callers must check the lists
 * for null before using them.
 */
data class WordGameDetailBean(
    val challenge_count: Int,
    val favorite_count: Int,
    val favorite_times: Int,
    val id: Int,
    val intro: String,
    val new_first: Int,
    val right_count: Int,
    val sub_title: String?,
    val title: String?,
    val type_id: Int,
    val wrong_count: Int,
    val wrong_times: Int,
    val count:Int,
    val bg_id: Int,
    val prefix: String,
    val list: List<GameIndexItem>? = null,
    val right_ids: List<Int>? = null,
    val wrong_ids: List<Int>? = null,
    val favorite_ids: List<Int>? = null,
    val result_list: List<GameResultItem>? = null,
    val game_index: Int = 0
) : IKeepProguard
