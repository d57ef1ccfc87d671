/*
 * List row with dict_type and five Int fields; data-class equality compares all six.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class AutoHwDictItem(
    val dict_type: Int,
    val ts: Int,
    val secs: Int,
    val r: Int,
    val w: Int,
    val s: Int
) : HolderData
