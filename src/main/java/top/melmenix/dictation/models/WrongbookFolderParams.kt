package top.melmenix.dictation.models

/**
 * **************    错本文件夹相关参数   ***************
 */
data class WrongbookFolderParams(
        val uid: Int, val child_id: Int?, val type_id: Int, val folder_id: Int,
        val is_del: Int, val title: String?, val is_sub: Int? = 0,val sub_id: Int?=-1,val sub_title: String? = ""
) : AESParams()
