package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

/**
 * 分享
 */
class WxShareEvent(val typeId: Int = 1,
				   val uid: Int = 0,
				   val cid: Int = 0,
				   val ts: Int = 0): BusEvent
