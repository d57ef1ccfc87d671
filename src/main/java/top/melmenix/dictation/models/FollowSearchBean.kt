/*
 * Search result entry for one child, usable as a list row through HolderData; is_watching can be
 * changed in place.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class FollowSearchBean(
    val child_id: Int,
    /** 	1是 0否 */
    var is_watching: Int,
    val title: String?,
) : HolderData {
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
