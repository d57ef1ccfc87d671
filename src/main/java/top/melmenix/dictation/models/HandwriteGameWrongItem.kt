/*
 * Records one word's game errors: its id, r, the wrong count w, and optional handwriting details.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HandwriteGameWrongItem(
    val id: Int,
    val r: Int,
    val w: Int,//错误次数
    val list: List<CnHandwriteWordItem>?,//错误详情
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
