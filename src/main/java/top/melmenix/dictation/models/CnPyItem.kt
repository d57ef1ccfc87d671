/*
 * Holds one pinyin entry for the shared holder adapter; copyTo refreshes an existing entry in
 * place, so the target keeps its own py2 and select values.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

// 拼音条目数据
data class CnPyItem(
    var c: Int,
    var id: Int,
    var ph: String,
    var ph2: String,
    var py: String,
    var py2: String,
    var type_id: Int,
    var url: String,
    @Expose var select: Boolean = false,
    var is_vip: Int = 0,
) : HolderData{
    // copies everything except py2 and select
    fun copyTo(item: CnPyItem) {
        // The target object is updated field by field instead of being replaced, so existing
        // references to it see the new values.
        item.c = c
        item.id = id
        item.ph = ph
        item.ph2 = ph2
        item.py = py
        item.type_id = type_id
        item.url = url
        item.is_vip = is_vip
    }
    override fun getItemType() = HolderData.DefaultImpls.getItemType(this)
}
