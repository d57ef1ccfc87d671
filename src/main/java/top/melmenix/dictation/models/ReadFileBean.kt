/*
 * Pairs a folder id with its unread count as an immutable value that adapts to IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ReadFileBean(
    val folder_id: Int,
    val unread_count: Int
) : IKeepProguard
