/*
 * Models one copybook entry; is_unread and unread_count are var, so callers may update them in
 * place.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CopyBookBean(
    val ext: String?,
    val file_count: Int,
    val id: Int,
    val is_folder: Int,
    val is_vip: Int?,
    val owner_name: String?,
    val title: String?,
    val ts_expire: Int,
    val url: String?,
    var is_unread: Int?,
    var unread_count: Int?
) : HolderData {
    /**
     * Delegates to the default item type that HolderData provides.
     */
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
