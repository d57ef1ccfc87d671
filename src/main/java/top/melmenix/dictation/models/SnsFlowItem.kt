package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 社交动态条目
 */
data class SnsFlowItem(
    val child_bg_id: Int,
    var child_img_url: String?,
    val child_name: String?,
    val user_bg_id: Int,
    var user_img_url: String?,
    val role_name: String?,
    val challenge: Int,
    val child_id: Int,
    var emoji_list: ArrayList<EmojiItem>?,
    val is_good: Int,
    val hw_id: Int,
    val dict_type: Int,
    val id: Int,
    var img_list: List<String>?,
    var like_list: ArrayList<LikeItem>?,
    val secs: Int,
    val title: String?,
    val total: Int,
    val ts: Int,
    val type_id: Int,
    val uid: Int,
    val wrong: Int,
    var e_id: Int,
    val location: String?,
    var sourceId: Int,
    val hearing_id: Int,
    val score: Int,
    val parent_id: Int,
    val vip_flag: Int,
) : HolderData
