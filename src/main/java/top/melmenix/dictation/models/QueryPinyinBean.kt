/*
 * Carries a nullable list of pinyin strings for a queried word.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class QueryPinyinBean(
    val pys: List<String>?
) : IKeepProguard
