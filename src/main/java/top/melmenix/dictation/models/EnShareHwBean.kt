/*
 * Adapter holder that carries only a share URL string.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class EnShareHwBean(val share_url: String) : HolderData {
    override fun getItemType(): Int = HolderData.DefaultImpls.getItemType(this)
}
