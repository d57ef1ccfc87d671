/*
 * Describes one stroke with its vector and JSON paths, two voice URLs and example items, and adds
 * mutable selection, unit and text fields.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnHandItem(
    val id: Int,
    val is_vip: Int,
    val stroke_name: String,
    val svg_path: String,
    val json_path: String,
    val voice_url1: String,
    val voice_url2: String,
    var example_list: ArrayList<ExampleItem>,
    var selected: Boolean = false,
    var unitId: Int = 0,
    var w: String = ""
) : HolderData {
    /**
     * Returns the type from HolderData's default implementation, so this item gets no item type of
     * its own.
     */
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
