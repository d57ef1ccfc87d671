/*
 * Groups DictationSpecialTopicBean entries into one holder item that uses HolderData's default
 * item type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class DictationSpecialTopicsBean(
    val list: List<DictationSpecialTopicBean>,
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
