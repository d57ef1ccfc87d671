/*
 * Textbook score parameters built on AESParams; only uid and child_id are required, and every
 * other field is nullable, defaulting to 0, an empty title or null id lists.
 */
package top.melmenix.dictation.models

data class SubmitTextbookScoreParams(
    val uid: Int,
    val child_id: Int,
    val is_en: Int?=0,
    val title:String ?="",
    val secs:Int?=0,
    val score:Int?=0,
    val dict_type: Int?=0,
    val type_id: Int?=0,
    val press_id: Int?=0,
    val book_id: Int?=0,
    val lesson_id: Int?=0,
    val round_id: Int?=0,
    val total_round: Int?=0,
    val right_ids: List<Int>?=null,
    val wrong_ids: List<Int>?=null,

) : AESParams()
