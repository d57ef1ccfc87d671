package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * DESC：拼音汉字校验结果
 */
data class PyChecksModel(val list:List<PyCheckItem>):HolderData
