package top.melmenix.dictation.models

import holder.HolderDataDefaults
import top.melmenix.common.adapter.HolderData

data class XHYModel(val list: List<XieHouYuItem>, ) : HolderData {
    /**
     * The view type comes from HolderDataDefaults, not a constant fixed here.
     */
    override fun getItemType(): Int {
        return HolderDataDefaults.getItemType(this)
    }
}
