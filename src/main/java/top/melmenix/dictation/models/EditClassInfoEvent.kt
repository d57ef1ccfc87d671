package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 编辑班级信息
 */
data class EditClassInfoEvent(
    val classId: Int,
) : BusEvent
