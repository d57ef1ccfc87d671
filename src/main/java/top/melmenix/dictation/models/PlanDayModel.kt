/*
 * Models one plan day; its title and selection flag can change in place.
 */
package top.melmenix.dictation.models

data class PlanDayModel(
    val isEn: Boolean,
    val day_index: Int,
    var title: String,
    val cur_day: Int = 0,
    val ts0: Int = 0,
    var select: Boolean = false
) : WordOrWordsModel
