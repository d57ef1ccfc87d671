package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 游戏完成后发送广播
 * @param isEn 是否是英语
 * @param isNewFinish 是否是新完成的单元
 */
class GameFinishEvent(
    val isEn: Boolean,
    val gameType: Int = 0,
    val isNewFinish: Boolean = false
) : BusEvent
