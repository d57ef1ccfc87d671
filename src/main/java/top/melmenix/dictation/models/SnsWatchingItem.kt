/*
 * Carries one list row's child and user data (ids, image URLs, counts, location, role, timestamp)
 * and serves as an adapter HolderData row.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SnsWatchingItem(
    val id:Int,
    val child_bg_id: Int,
    val child_id: Int,
    var child_img_url: String?,
    val child_name: String?,
    val cn_count: Int,
    val en_count: Int,
    val location: String?,
    val role_name: String?,
    val uid: Int,
    val ts: Int,
    val user_bg_id: Int,
    var user_img_url: String?,
) : HolderData {
    /**
     * Uses the interface's default item type through DefaultImpls, the Java-visible form of a
     * Kotlin interface default.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
