package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData
import top.melmenix.common.adapter.ItemTypeUtils

/**
 * Wraps the topic list as one adapter item, not one item per topic.
 */
data class DictationSpecialTopicsBean(
    val list: List<DictationSpecialTopicBean>,
) : HolderData {
    override val itemType: Int
        get() = ItemTypeUtils.getItemType(this)
}
