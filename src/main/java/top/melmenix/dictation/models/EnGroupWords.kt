/*
 * Groups a lesson's word items under its title, with a status and a wrong count, as list adapter
 * data.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class EnGroupWords(
    var lessonId: Int = 0,
    var title: String = "",// 课文标题
    var words: ArrayList<EnWordItem> = arrayListOf(),
    var status: Int = -1,
    var wrong_count: Int = 0,
) : HolderData {
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
