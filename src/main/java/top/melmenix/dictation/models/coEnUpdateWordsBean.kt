/*
 * Holds counts of words added, deleted and repeated, as three integers.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coEnUpdateWordsBean(
    val add_count: Int,
    val del_count: Int,
    val repeat_count: Int
) : IKeepProguard
