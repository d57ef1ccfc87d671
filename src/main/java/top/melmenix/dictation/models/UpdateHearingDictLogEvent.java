/*
 * Bus event with no fields, so receivers react only to its type.
 */
package top.melmenix.dictation.models;

import top.melmenix.common.event.BusEvent;

public final class UpdateHearingDictLogEvent implements BusEvent {
}
