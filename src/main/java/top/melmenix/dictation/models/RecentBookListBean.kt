/*
 * Pairs a prefix string with a nullable VelraRelItem list, shown as one adapter row.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class RecentBookListBean(val prefix: String, val list: ArrayList<VelraRelItem>?) : HolderData{
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
