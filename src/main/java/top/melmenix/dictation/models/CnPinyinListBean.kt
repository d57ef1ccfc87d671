/*
 * Carries a pinyin list response with up to four nullable item lists, a version, an optional
 * prefix and unit results.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnPinyinListBean(
    val not_modify: Int,
    val ver: Int,
    val prefix: String?,
    val py_list1: List<CnPinyinItem>?,
    val py_list2: List<CnPinyinItem>?,
    val py_list3: List<CnPinyinItem>?,
    val py_list4: List<CnPinyinItem>?,
    var py_scores:HashMap<Int, Int>?,
    val unit_results:List<TrainUnitResultItem>?
) : HolderData {
    /**
     * Uses the HolderData default item type.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
