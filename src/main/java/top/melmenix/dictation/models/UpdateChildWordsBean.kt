/*
 * Holds three word counts: added, deleted and repeated.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class UpdateChildWordsBean(
    val add_count: Int,
    val del_count: Int,
    val repeat_count: Int
) : IKeepProguard
