package top.melmenix.dictation.models

import itemtype.ItemTypes

/**
 * Description：单词或单词组成的数据model
 */
data class EnWordList(val list: ArrayList<EnWordItem>) : WordOrWordsModel {

    /**
     * Has no backing field, so equality compares only the list contents.
     */
    override val itemType: Int
        get() = ItemTypes.typeOf(this)
}
