/*
 * Holds one challenge entry for the common adapter, with child and user details, word counts and
 * timing.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * The image fields and both flags are var, so they can change after construction; the flags start
 * false.
 */
data class SnsChallengeItem(
    val child_bg_id: Int,
    val child_id: Int,
    var child_img_url: String?,
    val child_name: String?,
    val e_id: Int,  // 比赛Id
    val location: String?,
    val role_name: String?, // 挑战者宣言
    val ts: Int,
    val uid: Int,
    val user_bg_id: Int,
    var user_img_url: String?,
    val wrong: Int,
    val total: Int, //总单词数
    var img_list: List<String>?,
    val secs: Int,
    var isChallenge: Boolean = false,
    var isFirst: Boolean = false,
): HolderData
