/*
 * Request for updating a recent book for a uid and child_id; the is_en, is_dub, del and is_recite
 * flags default to 0.
 */
package top.melmenix.dictation.models

data class UpdateRecentBookParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val is_en: Int = 0,
    val is_dub: Int = 0,
    val del: Int = 0,
    val is_recite: Int  = 0, //是否背诵
) : AESParams()
