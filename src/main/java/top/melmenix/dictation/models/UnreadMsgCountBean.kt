/*
 * Wraps a single unread_count integer in a type marked IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class UnreadMsgCountBean(val unread_count: Int) : IKeepProguard
