/*
 * Province with a nullable name and an optional CnDictPlayer list.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose
import top.melmenix.common.adapter.HolderData

data class CnDictProvince(
    val name: String?,
    val player_list: List<CnDictPlayer>?
    , @Expose
    var select: Boolean = false
):HolderData {}
