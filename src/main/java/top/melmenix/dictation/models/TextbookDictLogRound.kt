package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * @Description: 默写上传日志数据
 */
data class TextbookDictLogRound(
    val d_type: Int, //默写类型
    val l_id: Int,
    val r_id: Int,
    val ts: Int,
    val r_count: Int,
    val w_count: Int, //错误数量
    val score: Int?, //分数
    var isEn: Boolean = false, //是否是英语
) : HolderData
