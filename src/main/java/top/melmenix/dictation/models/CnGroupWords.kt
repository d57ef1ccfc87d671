/*
 * Groups a lesson's word items under a title, keeping a mutable status and wrong-answer count, and
 * exposes the group as a list item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnGroupWords(
    var lessonId: Int = 0,
    var title: String = "",
    var words: ArrayList<CnWordItem2> = ArrayList(),
    var status: Int = -1,
    var wrong_count: Int = 0
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }

}
