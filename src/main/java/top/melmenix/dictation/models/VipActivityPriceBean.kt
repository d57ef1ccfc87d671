/*
 * One activity price entry with build and download counts, used as a list item with HolderData's
 * default type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class VipActivityPriceBean(
    val price_id: Int,
    val activity_price: Int,
    val activity_build_times: Int,//构建次数
    val activity_download_times: Int,//下载次数

    ) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
