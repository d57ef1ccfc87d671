/*
 * A unit's id, title and lessons, which default to null.
 */
package top.melmenix.dictation.models

data class CnUnitItem2(
    val id: Int,
    val title: String,
    val lessons: ArrayList<CnLessonItem2>? = null
) : WordOrWordsModel
