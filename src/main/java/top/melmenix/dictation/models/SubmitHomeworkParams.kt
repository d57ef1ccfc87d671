package top.melmenix.dictation.models

/**
 *
 * 回家作业提交
 * */
data class SubmitHomeworkParams(
    val uid: Int,       //用户id
    val homework_id: Long?,//回家作业ID
    val img_list: List<String>?,//图片列表
    val secs: Int?,       //用时
    val right_ids: List<Int>?, //正确id列表
    val wrong_ids: List<Int>?, //错误id列表
    val child_id: Int?, //子用户
    val hasu_id: Int?,
    val day_id: Int?,
    val peek_ids: List<Int>? //看过的id
) : AESParams()
