package top.melmenix.dictation.models

/**
 * 获取单词卡详情参数
 */
data class FlashcardDetailParams(
    val id: Int,
    val uid: Int,
    val child_id: Int,
    val hearing_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int
) : AESParams()
