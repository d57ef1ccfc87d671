/*
 * An immutable record implementing IKeepProguard; location, msg, prefix and like_item are
 * nullable, so readers must handle missing values.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsLikeBean(
    val del: Int,
    val e_id: Int,
    val flow_id: Int,
    val location: String?,
    val msg: String?,
    val status: Int,
    val prefix: String?,
    val like_item: LikeItem?,
) : IKeepProguard
