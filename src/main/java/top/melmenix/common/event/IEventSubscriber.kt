/*
 * Mixin for subscribers: registration happens only when useEventBus() is overridden to return
 * true, and each BusEvent delivered on the main thread is passed to processMessageEvent, which
 * does nothing by default.
 */
package top.melmenix.common.event

import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

interface IEventSubscriber {

    /**
     * 事件通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
        processMessageEvent(event)
    }

    /**
     * 通知处理
     */
    fun processMessageEvent(event: BusEvent) {
    }

    /**
     * 注册订阅
     */
    fun registerEventBus() {
        if (useEventBus()) {
            EventBusHelper.register(this)
        }
    }

    /**
     * 取消订阅
     */
    fun unRegisterEventBus() {
        if (useEventBus()) {
            EventBusHelper.unRegister(this)
        }
    }

    /**
     * 是否使用事件通知
     */
    fun useEventBus(): Boolean {
        return false
    }
}
