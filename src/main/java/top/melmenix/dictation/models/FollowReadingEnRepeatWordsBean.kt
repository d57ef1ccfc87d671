/*
 * Pairs the l_ fields with a nullable list of FollowReadingEnRepeatMenuItem entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class FollowReadingEnRepeatWordsBean(val l_cn: String, val l_id: Int, val l_name: String, val l_wid: Int, val menu_list: List<FollowReadingEnRepeatMenuItem>?) :
    IKeepProguard
