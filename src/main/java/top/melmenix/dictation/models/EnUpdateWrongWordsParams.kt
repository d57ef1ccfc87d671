package top.melmenix.dictation.models

/**
 * 单独一个文件夹下所有生词统一操作
 */
data class EnUpdateWrongWordsParams(
    val uid: Int,
    val child_id: Int?,
    val folder_id: Int,
    val sub_id: Int,
    val words: List<EnCustomInputWordParams>?,
    val add_wids: List<Int>?,
    val del_wids: List<Int>?,
) : AESParams()
