/*
 * Pairs user and child ids with type, press, book and lesson ids and diy word items.
 */
package top.melmenix.dictation.models

data class EnUpdateDiyWordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val lesson_id: Int,
    val diys: List<EnWordItem>,
) : AESParams()
