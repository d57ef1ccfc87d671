/*
 * Immutable detail record keyed by a Long id, with title, counts and Int flags; en_wrongs and
 * cn_wrongs are both nullable, so readers must handle their absence.
 */
package top.melmenix.dictation.models

import java.util.ArrayList
import top.melmenix.common.data.IKeepProguard

data class HausDetailBean(
    val id: Long,
    val prefix: String,
    val title: String,
    val count: Int,
    val secs: Int,
    val type_id: Int,
    val is_hide: Int,
    val preview_hide: Int,
    val en_wrongs: ArrayList<EnWordItem>?,
    val cn_wrongs: ChildWordBean2?
) : IKeepProguard
