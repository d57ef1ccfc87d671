/*
 * Holds four Int fields: total_count, right_count, star and unfinish_count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WordGameSubmitBean(
    val total_count: Int,
    val right_count: Int,
    val star: Int,
    val unfinish_count: Int
) : IKeepProguard
