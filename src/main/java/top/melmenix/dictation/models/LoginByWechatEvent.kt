/*
 * Bus event carrying a mutable string-keyed map of values of any type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class LoginByWechatEvent(val map: HashMap<String, Any>) : BusEvent
