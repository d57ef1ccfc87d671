/*
 * Holds one grade's ID with its nullable list of semester entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class GradeItem(
    val grade_id: Int,              //年级ID
    val semester_list2: List<SemesterItem2>?
) : IKeepProguard
