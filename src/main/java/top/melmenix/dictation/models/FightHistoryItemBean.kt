package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

// itemType comes from HolderData's default implementation
data class FightHistoryItemBean(
    val id: Long,
    val rank_id: Int,
    val score: Int = 0,
    val urls: List<String>? = null,
    val wrong_count: Int = 0,
    val total_count: Int = 0,
    val secs: Long?,
    val steps: List<FightStepItem>?,
    val uid: Int?,
    val child_id: Int?,
    val child_name: String?,
    val child_bg_id: Int?,
    val child_img_url: String?,
) : HolderData
