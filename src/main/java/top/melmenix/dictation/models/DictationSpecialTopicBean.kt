/*
 * Immutable adapter list item for a special topic with type, title and background resource.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class DictationSpecialTopicBean(val type: Int, val title: String, val bgResId: Int) : HolderData {
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
