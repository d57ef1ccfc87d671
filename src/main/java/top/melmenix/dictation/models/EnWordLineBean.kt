/*
 * Groups a numbered, titled line of word items, which starts with an empty word list and a
 * sentence flag of 0.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Description： 单词线
 */
data class EnWordLineBean(val index: Int, val title: String,
                          val words: ArrayList<EnWordItem> = ArrayList(), val can_sentence: Int = 0) :
    WordOrWordsModel {
    /**
     * Returns the default item type that HolderData supplies for this instance.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
