/*
 * Holds the scores for one spoken word: overall, pronunciation and volume, with optional
 * per-phoneme and per-stress details and a read type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Description：单词打分的结果
 */
data class EnWordResult(
    var word: String = "",
    var ph: String = "",
    var overall: Int = -1,/*总体判断分数*/
    var pronunciation: Int = 0,/*总体读音分数*/
    var prominence: Int = 0,/*音量*/
    var phonicList: ArrayList<EnPhonic>? = null, /*每一个音素*/
    var stressList: ArrayList<EnStress>? = null, /*每一个重读*/
    var readType: Int = 0 /*读的类型*/
) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
