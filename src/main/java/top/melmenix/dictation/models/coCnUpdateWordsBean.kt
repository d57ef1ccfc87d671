/*
 * Response holding counts of added, deleted and repeated words, marked as IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coCnUpdateWordsBean(
    val add_count: Int,
    val del_count: Int,
    val repeat_count: Int,
) : IKeepProguard
