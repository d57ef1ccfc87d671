/*
 * Routes registration, unregistration and posting of BusEvent objects through the single default
 * greenrobot EventBus instance, so all callers share one bus.
 */
package top.melmenix.common.event

import kotlin.jvm.JvmStatic
import org.greenrobot.eventbus.EventBus

/**
 * EventBus工具类，根据自己的需求进行事件分发
 */
object EventBusHelper {

    /**
     * 注册事件
     *
     * @param any 被注册的事件类
     */
    @JvmStatic
    fun register(any: Any) {
        EventBus.getDefault().register(any)
    }

    /**
     * 取消注册事件
     *
     * @param any 被取消注册的事件类
     */
    @JvmStatic
    fun unRegister(any: Any) {
        EventBus.getDefault().unregister(any)
    }

    /**
     * 普通post发送消息
     *
     * @param event 事件实体
     */
    @JvmStatic
    fun post(event: BusEvent, sticky: Boolean = false) {
        // A sticky post is also kept by the bus and handed to matching subscribers registered
        // later.
        if (sticky)
            EventBus.getDefault().postSticky(event)
        else
            EventBus.getDefault().post(event)
    }
}
