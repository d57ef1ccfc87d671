package top.melmenix.dictation.models

/**
 * Only uid, child_id, id, ts, is_my and index are required; other fields may be null, depending on
 * the step.
 */
data class FightSubmitWordParams(
    val uid: Int,
    val child_id: Int,
    // 房间code
    val id: Int,
    // 答题时长
    val ts: Int,
    // 是否是求战方
    val is_my: Int,
    // 第几个字母
    val index: Int,
    // 题目id
    val wid: Int?,
    // 题目单词
    val word: String?,
    // 随机分组 字母id集合
    val r_list: List<Int>?,
    // 答题结果
    val result: Int?,
    // 第二步识字图跳转时间
    val mill: Int?,
    // 成绩
    val score: Int?,
    // 第三步选字进行的时候相关字的绘制记录
    val img_list: ArrayList<CnDrawCharacter>?
):AESParams()
