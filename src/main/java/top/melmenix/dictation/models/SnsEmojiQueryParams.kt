/*
 * Request parameters for an emoji query, where either fid list may be null.
 */
package top.melmenix.dictation.models

data class SnsEmojiQueryParams(
    val uid: Int,
    val child_id: Int,
    val source_id: Int,
    val fid_list: List<Int>?,
    val fid_list2: List<Int>?,
) : AESParams()
