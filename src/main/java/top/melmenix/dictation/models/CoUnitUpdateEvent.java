/*
 * BusEvent with no fields, whose type alone is the signal.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class CoUnitUpdateEvent implements BusEvent {}
