/*
 * Semester record with an id and a nullable name, but no press id list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SemesterItem2(val semester_id: Int, val semester_name: String?) : IKeepProguard
