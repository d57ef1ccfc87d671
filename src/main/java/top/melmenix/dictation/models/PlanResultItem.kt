package top.melmenix.dictation.models

/**
 * 背诵模式 复习安排item
 */
data class PlanResultItem(
    val list_id: Int,//键 数据库id
    val ts0: Int = 0,//时间戳
    val ts: Int = 0,// 时间戳
    val r: Int = 0,//识记
    val w: Int = 0,//重写
    val s: Int = 0,// 默写
    var select: Boolean = false,//是否随堂默
    val l_id: Int = 0,//随堂默词库id
) : WordOrWordsModel
