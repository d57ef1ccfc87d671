/*
 * Request parameters for one homework's detail; child_id may be null.
 */
package top.melmenix.dictation.models

data class HomeworkDetailParams(val id: Long,
                                val child_id: Int?) : AESParams()
