/*
 * Holds like state for one homework: liked flag, nullable comments, count and type.
 */
package top.melmenix.dictation.models

data class HwLikeBean(
    val hw_id: String,
    val is_liked: Int, // 是否已经点赞
    val like_comment: List<String>?,
    val like_count: Int,
    val type_id: Int
)
