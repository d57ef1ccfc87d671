/*
 * Describes one book entry as a data class implementing HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only the first four fields are nullable and required; isJoined is the lone var and, as a
 * constructor property, takes part in equals and hashCode.
 */
data class CoBookItem(
    val id: Int?,
    val title: String?,
    val remark: String?,
    val word_count: Int?,
    val following_count: Int = 0,
    val dict_times: Int = 0,
    val unit_count: Int = 0,
    val star: String = "",
    val apply_status: Int = 0,
    val status: Int = 0,
    val reject_reason: String = "",
    val is_public: Int = 0,
    val is_watch: Int = 0,
    var isJoined: Boolean = false,
    val uid: Int = 0,
    val child_id: Int = 0,
    val child_name: String = "",
    val child_bg_id: Int = 0,
    val child_img_url: String = ""
) : HolderData
