/*
 * Sharing request parameters built on AESParams, where the ids default to 0 while round_id and
 * review_day default to 1.
 */
package top.melmenix.dictation.models

data class EnShareHwParams(
    val uid: Int,//登陆用户id
    val child_id: Int,//学生id
    val hw_id: Long? = 0,
    val type_id: Int? = 0,//0-默认，1-专项
    val press_id: Int? = 0,
    val book_id: Int? = 0,
    val lesson_id: Int? = 0,
    val round_id: Int = 1,
    val review_day: Int = 1
) : AESParams()
