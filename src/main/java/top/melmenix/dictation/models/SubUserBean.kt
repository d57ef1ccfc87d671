/*
 * One user row in a list, with role, contact details, two VIP timestamps and a mutable sharing
 * flag.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class SubUserBean(
    val sub_uid :Int,
    val role_name :String?,
    val phonenumber :String?,
    val username :String?,
    val role_id :Int,
    val vip_ts :Long?,
    val en_vip_ts :Long?,
    var is_shared :Int,
) :HolderData{
    /**
     * The HolderData default picks the item type.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
