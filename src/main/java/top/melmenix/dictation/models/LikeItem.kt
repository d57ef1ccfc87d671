/*
 * Holds one entry that combines child and user names, image URLs and background ids with e_id,
 * location and ts.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class LikeItem(
    val child_bg_id: Int,
    val child_id: Int,
    var child_img_url: String?,
    val child_name: String?,
    val e_id: Int,
    val location: String?,
    val ts: Int,
    val uid: Int,
    val user_bg_id: Int,
    var user_img_url: String?,
    val role_name: String?,
) : HolderData {
    /**
     * The type is taken from HolderData's default for this instance.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
