/*
 * Stateless BusEvent. Receivers act on its type alone, since it carries no data.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class ChangeWatchingEvent implements BusEvent {}
