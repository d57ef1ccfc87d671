package top.melmenix.dictation.models

/**
 * 获取答案参数
 */
data class QueryAnswerParams(val file_id:Int,val tpl_id:Int) : AESParams()
