/*
 * Parameters for cancelling homework by uid and hw_id; is_class defaults to 0.
 */
package top.melmenix.dictation.models

data class CancelHomeworkParams(val uid: Int, val hw_id: Long, val is_class: Int = 0) : AESParams()
