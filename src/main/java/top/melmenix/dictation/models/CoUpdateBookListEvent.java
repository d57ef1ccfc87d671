/*
 * BusEvent with no payload. Only its class tells it apart from other events.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class CoUpdateBookListEvent implements BusEvent {}
