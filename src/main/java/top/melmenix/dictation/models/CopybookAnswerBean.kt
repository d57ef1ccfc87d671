package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 课本听写的答案
 */
data class CopybookAnswerBean(
    val err_msg:String?,
    val title:String?,//作业标题
    val school_name: String?,
    val class_name: String?,
    val py_item: PyItem?,//拼音格子
    val build_remain_times: Int,//剩余生成作业次数
    val download_remain_times: Int//剩余下载次数
) : IKeepProguard
