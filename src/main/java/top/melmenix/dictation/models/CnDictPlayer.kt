/*
 * Player record with nullable motto, name and school, used as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnDictPlayer(
    val motto: String?,
    val player_name: String?,
    val school_name: String?
):HolderData {}
