package top.melmenix.dictation.models

/**
 * 查询字拼音
 */
data class QueryPinYinParams(
    val word: String
) : AESParams()
