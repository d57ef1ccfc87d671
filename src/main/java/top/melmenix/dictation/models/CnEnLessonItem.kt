/*
 * Describes a lesson tree node whose sub_list nests items of the same type; isFirst and isLast are
 * mutable, Gson-annotated flags.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class CnEnLessonItem(
    val id: Int,
    val title: String?,
    val word_count: Int,
    val author: String?,
    val dynasty: String?,
    val is_foot: Int,
    val sub_list: List<CnEnLessonItem>?,
    @Expose
    var isFirst: Boolean = false,
    @Expose
    var isLast: Boolean = false,
) : HolderData {
    /**
     * Returns item type 1 for every node, whatever its nesting depth.
     */
    override fun getItemType(): Int {
        return 1
    }
}
