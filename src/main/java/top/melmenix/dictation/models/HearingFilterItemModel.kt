/*
 * Child row of the expandable filter list, where getItemType returns 1 to tell it apart from title
 * rows, which return 0.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class HearingFilterItemModel(
    val id: Int,
    val title: String = "",
    var status: Int = 0,
    var select: Boolean = false,
    @Expose
    var isFirst: Boolean = false,
    @Expose
    var isLast: Boolean = false
) : HolderData {
    override fun getItemType() = 1
}
