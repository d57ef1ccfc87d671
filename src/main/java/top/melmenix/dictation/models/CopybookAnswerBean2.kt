package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 课本听写的答案
 */
data class CopybookAnswerBean2(
    val err_msg:String?,
    val title:String?,//作业标题
    val school_name: String?,
    val class_name: String?,
    val py_item2: PinyinPdfTemplate2?,//作业格子模型
) : IKeepProguard
