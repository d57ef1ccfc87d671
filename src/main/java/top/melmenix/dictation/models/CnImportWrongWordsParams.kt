package top.melmenix.dictation.models

/**
 * 导入错词参数
 */
data class CnImportWrongWordsParams(
    val uid: Int,
    val child_id: Int,
    val folder_id: Int?,
    val sub_id: Int?,
    val words: List<String>?,
) : AESParams()
