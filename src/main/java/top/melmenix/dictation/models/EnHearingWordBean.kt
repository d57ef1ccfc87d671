/*
 * Holds one dictation word with its phonetic text, Chinese meaning, notes, types and example
 * sentences, plus url1/url2 and cn_url1/cn_url2, which are the only mutable fields; HolderData
 * lets it act as an adapter item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnHearingWordBean(var cn_url1: String?,
                             var cn_url2: String?,
                             val id: Int,
                             val notes: String?,
                             val ph: String?,
                             val sentences: List<EnHearingSentenceBean>?,
                             val types: String?,
                             var url1: String?,
                             var url2: String?,
                             val w: String?,
                             val w_cn: String?): HolderData {
    /**
     * Delegates to HolderData's default item type instead of choosing its own.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
