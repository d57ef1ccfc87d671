package top.melmenix.dictation.models

/**
 * 获取教材信息
 */
data class QueryBookInfoParams(val grade_id:Int,val press_id:Int,val semester_id:Int,val book_id:Int) : AESParams()
