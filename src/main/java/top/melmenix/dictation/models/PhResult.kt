/*
 * Mutable result whose fields all default to empty strings or zero, so PhResult() builds a blank
 * instance.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PhResult(
    var en_key: String = "",
    var title: String = "",
    var phone: String = "",
    var sound_like: String = "",
    var score: Int = 0,
) : HolderData
