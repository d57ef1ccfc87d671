/*
 * Top-level shortcuts that forward a BusEvent and its sticky flag to EventBusHelper.post.
 */
@file:JvmName("EventBusHelperKt")

package top.melmenix.common.event

/**
 * 发送事件
 */
fun BusEvent.post(sticky: Boolean = false) {
    EventBusHelper.post(this, sticky)
}

fun postBusEvent(event: BusEvent, sticky: Boolean = false) {
    EventBusHelper.post(event, sticky)
}
