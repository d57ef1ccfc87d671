/*
 * Adapter item that wraps a nullable WordRadical list, which must always be passed explicitly.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnGetRadicalsBean(
    val radicals: List<WordRadical>?
):HolderData
