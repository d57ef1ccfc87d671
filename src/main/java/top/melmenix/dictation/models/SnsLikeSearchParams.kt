/*
 * Parameters carrying uid and child_id along with a username string that cannot be null.
 */
package top.melmenix.dictation.models

data class SnsLikeSearchParams(
    val uid: Int,
    val child_id: Int,
    val username: String,
) : AESParams()
