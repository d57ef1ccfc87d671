package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * The remaining dictation, download and build counts after a download or share.
 */
data class UploadDownloadFileIdBean(
    val dict_remain_times: Int,
    val download_remain_times: Int,//剩余下载次数
    val build_remain_times: Int,//剩余生成次数
) : IKeepProguard
