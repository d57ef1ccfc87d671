/*
 * Bus event whose isClose flag defaults to false when omitted.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class OpenDrawerEvent(val isClose: Boolean = false) : BusEvent //关闭抽屉
