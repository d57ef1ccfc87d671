/*
 * Semester record with an id, a nullable name and a nullable list of press ids.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SemesterItem(val semester_id: Int, val semester_name: String?, val press_id_list: List<Int>?) : IKeepProguard
