package top.melmenix.common.event;

/**
 * app事件总线事件标识
 */
public interface BusEvent {
}
