package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 更新英语课程学习数据
 */
class UpdateEnLearnCountEvent(
    val countModel: EnSubjectLearnCountModel
) : BusEvent
