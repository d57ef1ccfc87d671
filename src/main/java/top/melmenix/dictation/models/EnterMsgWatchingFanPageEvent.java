/*
 * Empty BusEvent with no fields; its class alone conveys the signal.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class EnterMsgWatchingFanPageEvent implements BusEvent {

}
