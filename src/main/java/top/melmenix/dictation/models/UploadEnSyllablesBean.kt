package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UploadEnSyllablesBean(
    val success_count: Int,
    val fail_count: Int,
) : HolderData {
    /**
     * The view type is taken from HolderData using this instance, not the success or fail
     * counts.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }

}
