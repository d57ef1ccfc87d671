/*
 * Holds one message's nullable text fields, sender id, message id and a nullable, mutable read
 * value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class MessageBean(
    val content: String?,
    val from_name: String?,
    val from_uid: Int,
    val id: Long,
    val title: String?,
    val created_at: String?,
    var read: Int?,
    var expend: Boolean = false,
    var height: Int = 0
) : HolderData
