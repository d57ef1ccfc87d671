/*
 * Holds a word id, nullable w text and a reassignable cn, usable as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnWord(
    val id: Int,
    val w: String?,
    var cn: String?
) : AESParams(), HolderData
