/*
 * Holds uid, child_id, t_id, course_id and ver as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class CnRepeatWordsParams(
    val uid: Int,
    val child_id: Int,
    val t_id: Int,
    val course_id: Int,
    val ver:Int
) : AESParams()
