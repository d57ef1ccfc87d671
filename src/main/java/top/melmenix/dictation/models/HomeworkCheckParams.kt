/*
 * Groups right and wrong id lists for one child's homework, extending AESParams.
 */
package top.melmenix.dictation.models

data class HomeworkCheckParams(
    val uid: Int,
    val child_id: Int,
    val id: Int,
    val type_id: Int,
    val right_ids: MutableList<Int>,
    val wrong_ids: MutableList<Int>,

    ) : AESParams()
