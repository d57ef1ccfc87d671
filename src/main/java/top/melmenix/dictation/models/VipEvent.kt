/*
 * Bus event carrying one flag, needGetVipInfo, which is false unless set.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class VipEvent(val needGetVipInfo: Boolean = false) : BusEvent
