package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Carries a single non-null count, dict_remain_times, and nothing else.
 */
data class UploadDownloadFileIdBean(
    val dict_remain_times: Int,
) : IKeepProguard
