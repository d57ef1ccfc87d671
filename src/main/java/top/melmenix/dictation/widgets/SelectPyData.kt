/*
 * One py option, with a mutable flag marking it as selected.
 */
package top.melmenix.dictation.widgets

import top.melmenix.common.adapter.HolderData

class SelectPyData(
    var select: Boolean,
    val py: String
) : HolderData {
}
