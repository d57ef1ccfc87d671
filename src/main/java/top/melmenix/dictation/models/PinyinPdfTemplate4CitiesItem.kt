/*
 * Describes one group by id, name and its cities, where any field may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PinyinPdfTemplate4CitiesItem(
    val province_id: Int?,
    val province_name: String?,
    val data_list: List<CityItem>?
) : HolderData
