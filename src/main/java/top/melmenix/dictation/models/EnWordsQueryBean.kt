/*
 * Holds the list of word items returned for a words query as one adapter entry.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Description：从服务端拉取的指定单词的学习或者复习对象
 */
data class EnWordsQueryBean(val list: List<EnWordItem>) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
