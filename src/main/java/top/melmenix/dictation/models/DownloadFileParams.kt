package top.melmenix.dictation.models

/**
 * 下载文件接口参数
 * @param file_id 文件ID
 * @param is_share 是否共享
 */
data class DownloadFileParams(
    val file_id: Int,
    val is_share: Int
) : AESParams()
