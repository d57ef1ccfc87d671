package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 更新艾宾浩斯
 */
class UpdateEbbinghausEvent(
    val list: HausListBean
) : BusEvent
