/*
 * Bus event with no payload, so its type alone carries the signal.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent

class RefreshCouponsEvent : BusEvent
