/*
 * Holds the homework id and the nullable child id that are passed together as request parameters.
 */
package top.melmenix.dictation.models

data class EnHomeworkDetailParams(val hw_id: Long, val child_id: Int?) : AESParams()
