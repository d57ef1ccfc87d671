package top.melmenix.dictation.models

/**
 * 发布作业实体
 */
data class HomeworkReleaseParams(
        val textbook_id: Int?,
        val title: String,//标题
        val class_id: Int?,
        val child_id: Int?,
        val valid_days: Int,//截止日期（单位天）
        val lessons: List<HomeworkLessonBean>?,//作业单元
        val type_id: Int,
        val wrongs: ChildWordBean2?,//错词
        val is_hide:Int = 0,//作业屏蔽状态
        val preview_hide:Int = 0,//预习屏蔽状态
        val uid:Int? = null,
        val cid_list: List<Int>? = null,//要转发作业的班级
        val teach_flag:Int? = null,//作业打标
) : AESParams()
