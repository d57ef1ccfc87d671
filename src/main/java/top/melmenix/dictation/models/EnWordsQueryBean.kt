package top.melmenix.dictation.models

import itemtype.ItemTypes
import top.melmenix.common.adapter.HolderData

/**
 * Description：从服务端拉取的指定单词的学习或者复习对象
 */
data class EnWordsQueryBean(val list: List<EnWordItem>) : HolderData {
    /**
     * Unlike EnWordList, holds a read-only List and implements HolderData directly.
     */
    override val itemType: Int
        get() = ItemTypes.typeOf(this)
}
