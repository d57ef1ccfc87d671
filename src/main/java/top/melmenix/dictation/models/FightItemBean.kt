/*
 * Holds one fight list entry, which can nest further entries of the same type through sub_list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Only id, title and isMy are var and can change after construction.
 */
data class FightItemBean(
    var id: Int,
    val uid: Int,
    var title: String?,
    val expire_ts: Long?,
    val preview_hide: Int,
    val difficult_type: Int = 0,
    val is_en: Int = 0,
    val dict_type: Int = 0,
    val type_id: Int = 0,
    val word_count: Int?,
    val challenge_count: Int?,
    val room_id: Int?,//房间id
    var isMy: Boolean = false,
    val is_vip: Int = 0,
    val is_folder: Int = 0,
    val data_id: Int = 0,
    val sub_list: List<FightItemBean>? = null
) : HolderData
