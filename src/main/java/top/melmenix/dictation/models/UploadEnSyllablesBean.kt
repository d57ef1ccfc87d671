package top.melmenix.dictation.models

import holder.HolderDataTypes

import top.melmenix.common.adapter.HolderData

data class UploadEnSyllablesBean(
    val success_count: Int,
    val fail_count: Int,
) : HolderData {
    /**
     * The view type is taken from HolderDataTypes using this instance, not the success or fail
     * counts.
     */
    override fun getItemType(): Int {
        return HolderDataTypes.itemTypeOf(this)
    }

}
