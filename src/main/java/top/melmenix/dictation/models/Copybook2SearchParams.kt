package top.melmenix.dictation.models

/**
 * 点读第2版 搜索
 */
data class Copybook2SearchParams(
    val key_word: String?,//关键字
    val press_id: Int,//出版方id 单个
    val tids: List<Int>,//年级/学期id 多个
    val tpl_id: Int,// 模板id
    val id: Int,
    val pageindex: Int,
    val pagesize: Int,
): AESParams()
