package top.melmenix.dictation.models

/**
 * DESC：拼音汉字校验结果
 */
data class PyCheckItem(val id:Int,var pys:String?,var right_index:Int,var mark_index:Int,var word:String?):Copybook2SelectWordItem(id)
