package top.melmenix.dictation.models

//比赛结果
data class CnDictMatchResultParams(
    val uid: Int,
    val child_id: Int,
    val match_id: Int,
    val dict_id: Int,
    val is_progress: Int = 0,  //是否阶段性提交结果 0:否,1:是
    val progress_index: Int,   //阶段性提交结果时 当前阶段 具体看题阶段 0:第一关结束 1:第二关结束 2:最后一次提交时 第三关结束
    val wrong_item: CnDictWrongItem? = null,  //第一关的错误题目信息
    val wrong_ids: List<Int>? = null, //这里是除第一关之外的错误案例的id
    val right_ids: List<Int>? = null,  //第三关正确的
    val img_url: List<String>? = null,  //图片数组
    val secs: Int = 0        //当前阶段耗时多少 首次阶段为累计时间
) : AESParams()
