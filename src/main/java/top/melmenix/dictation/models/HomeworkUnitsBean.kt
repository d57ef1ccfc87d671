/*
 * Describes one homework unit by id and name, with its lessons, as adapter holder data.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.adapter.HolderData

data class HomeworkUnitsBean(val unit_id: Long, val u_name: String,
                             val lessons: ArrayList<HomeworkLessonBean>) : HolderData {

}
