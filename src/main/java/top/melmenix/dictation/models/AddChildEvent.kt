/*
 * BusEvent that pairs an Int position with a SelectChildOrClassModel for subscribers.
 */
package top.melmenix.dictation.models

import top.melmenix.common.event.BusEvent
import top.melmenix.dictation.widgets.SelectChildOrClassModel

class AddChildEvent(
    val position: Int,
    val model: SelectChildOrClassModel
) : BusEvent
