/*
 * Holds one entry's tips text, word list and two URLs. Only url can be reassigned.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubTipsBean(
    val wid: Int,
    val tips: String?,
    val words: List<String>?,
    var url: String?,
    val url2: String?,
) : IKeepProguard
