package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * @功能:用于提交阅读错词
 */
data class SubmitReadingWrongwordsBean(
    val pri_id: Int,
) : HolderData
