/*
 * Data holder pairing an overall score with ph and spell strings.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnPhonic(
    var overall: Int = 0, // 0
    var ph: String = "",
    var spell: String = ""
) : HolderData
