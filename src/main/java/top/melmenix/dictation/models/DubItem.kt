/*
 * Pairs one textbook id with the list of course ids under it.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DubItem(
    val textbook_id: Int,
    val course_id_list: List<Int>
) : IKeepProguard
