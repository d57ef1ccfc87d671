/*
 * Describes one repeat-menu entry: ids, nullable pre, post and title texts with their _cn and _wid
 * companions, and optional nested blocks of sentence items.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FollowReadingEnRepeatMenuItem(
    val menu_id: Int, val menu_wid: Int, val post_cn: String?, val post_text: String?, val post_wid: Int,
    val pre_cn: String?, val pre_text: String?, val pre_wid: Int, val title: String?, val title_cn: String?,
    val title_wid: Int, val type_id: Int, val block_list: List<List<FollowReadingSentenceItem>>?
) :
    IKeepProguard
