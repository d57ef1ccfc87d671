package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class XHYModel(val list: List<XieHouYuItem>, ) : HolderData {
    /**
     * The view type comes from HolderData, not a constant fixed here.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
