/*
 * Carries country and region lists; every list is nullable, so a missing list arrives as null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * 获取国家与城市列表
 */
data class GetCountryCityListBean(
    val country_list: List<CountryItem>?,
    val city_list: MutableList<CityItem0>?,
    val provinces: MutableList<CityItem0>?,
    val cities: MutableList<CityItem0>?,
    val areas: MutableList<CityItem0>?,
) : HolderData {
    /**
     * Uses HolderData's shared default item type, like the other beans.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
