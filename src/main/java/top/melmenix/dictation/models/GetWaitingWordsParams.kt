/*
 * Request parameters selecting a textbook, course and type, extending AESParams.
 */
package top.melmenix.dictation.models

data class GetWaitingWordsParams(val textbook_id: Int, val course_id: Int, val type: Int):AESParams()
