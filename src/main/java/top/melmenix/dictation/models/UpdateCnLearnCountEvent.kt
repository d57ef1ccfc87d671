package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 更新语文课程学习数据
 */
class UpdateCnLearnCountEvent(
    val countModel: CnSubjectLearnCountModel
) : BusEvent
