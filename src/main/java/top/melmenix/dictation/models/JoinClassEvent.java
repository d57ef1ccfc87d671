/*
 * BusEvent with no payload; its type alone tells receivers what happened.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class JoinClassEvent implements BusEvent {}
