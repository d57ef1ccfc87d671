/*
 * Holds nullable child_id and class_id as AESParams for listing homework.
 */
package top.melmenix.dictation.models

data class HomeworkListParams (
        val child_id:Int?,
        val class_id:Int?,
) : AESParams()
