package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * child_img_url and user_img_url are var, so they can be replaced after construction; other fields
 * stay fixed.
 */
data class SnsMsgItem(
    val child_bg_id: Int,
    val child_id: Int,
    var child_img_url: String?,
    val child_name: String?,
    val e_id: Int,
    val id: Int,
    val role_name: String?,
    val title: String?,
    val ts: Int,
    val uid: Int,
    val user_bg_id: Int,
    var user_img_url: String?,
    val is_read: Int,
) : HolderData {
    /**
     * Resolved through HolderData on every read and not stored, so it is outside equals and copy.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
