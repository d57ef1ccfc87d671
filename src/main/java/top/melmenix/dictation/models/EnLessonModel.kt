/*
 * Models a lesson as a level-1 expandable item whose sub-items are EnLineModel lines, and can
 * flatten those lines' words into one EnLessonItem.
 */
package top.melmenix.dictation.models

import com.chad.library.adapter.base.entity.AbstractExpandableItem
import top.melmenix.common.adapter.HolderData

data class EnLessonModel(
    val dictId: Int,
    val id: Int,
    val name: String?,
    val cn: String?,
    val unitName: String?,
    val wid: Int = 0,
    var status: Int = 0,
    var is_vip: Int = 0,
    var dubbingStatus: Int = 0
) : AbstractExpandableItem<EnLineModel>(),
    HolderData {
    override fun getLevel(): Int = 1

    override fun getItemType(): Int = 1

    /**
     * 把所有行的单词合并成一个课程
     */
    fun convertToLesson(): EnLessonItem {
        val list = arrayListOf<EnWordItem>()
        // If there are no sub-items, the result has an empty word list. Lines with null words are
        // skipped, and words keep line order.
        getSubItems()?.forEach {
            it.words?.let { it1 -> list.addAll(it1) }
        }
        // cn maps to l_cn and name maps to l_name.
        return EnLessonItem(id, cn, name, wid, list)
    }
}
