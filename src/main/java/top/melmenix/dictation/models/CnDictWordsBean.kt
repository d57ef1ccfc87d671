/*
 * Word list payload with version, prefix and CnDictItem2 entries, plus four reassignable, nullable
 * id lists; marked IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnDictWordsBean(
    val not_modify: Int,
    val ver: Int,
    val prefix: String,
    val dict_list: List<CnDictItem2>,
    var wids: ArrayList<Int>?
    , var ignoreWids: ArrayList<Int>?
    , var okWids: ArrayList<Int>?
    , var planWids: ArrayList<Int>?
) : IKeepProguard {

    fun updateWordIds() {

    }
}
