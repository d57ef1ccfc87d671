/*
 * Wraps a list of word items so it can be shown as one adapter entry.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Description：单词或单词组成的数据model
 */
data class EnWordList(val list: ArrayList<EnWordItem>) : WordOrWordsModel {

    /**
     * Delegates to HolderData's default item type.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
