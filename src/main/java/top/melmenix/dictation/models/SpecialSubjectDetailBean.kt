/*
 * Holds a special subject's detail data: its word list, optional strokes, remark, and the explain
 * and notes texts, which default to empty.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SpecialSubjectDetailBean(
    val parent_id: Int,
    val not_modify: Int,
    val ver: Int,
    var prefix: String?,
    val list: List<SpecialSubjectWordsBean>?,
    val strokes: WordStrokes? = null,
    val remark: String?,     //备注文案
    var explain: String = "",    //解释文案
    var notes: String = ""      //注意事项
) : IKeepProguard
