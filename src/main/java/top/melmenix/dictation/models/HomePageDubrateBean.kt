/*
 * Pairs a textbook id with a rate that may be null, as HolderData.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HomePageDubrateBean(
    val textbook_id: Int,
    val rate: Int?
) : HolderData
