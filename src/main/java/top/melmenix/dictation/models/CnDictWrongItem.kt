/*
 * Holds id, t, mill and an optional CnWordWrongItem list; every field has a default, so no
 * arguments are needed.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnDictWrongItem(
    val id: Int = 0,
    val t: Int = 0,
    val mill: Int = 0,
    val list: List<CnWordWrongItem>? = null
) : HolderData {

}
