/*
 * Holds three read-only counts named for added, deleted and repeated entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnAddCustomWordsBean(
    val add_count: Int,
    val del_count: Int,
    val repeat_count: Int
) : IKeepProguard
