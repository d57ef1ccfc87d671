package top.melmenix.dictation.models

/**
 * @功能:用于提交阅读错词
 */
data class SubmitReadingWrongwordsParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val pri_id: Int = 0,
    val scores: HashMap<Int, Int>? = null,
    val word_list: ArrayList<String>? = null,
) : AESParams()
