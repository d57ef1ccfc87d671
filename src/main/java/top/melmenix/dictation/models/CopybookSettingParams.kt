/*
 * Gathers copybook settings into one object: line and word colors, grid size, line style, template
 * ids and owner ids.
 */
package top.melmenix.dictation.models

/**
 * child_id, class_id and tpl_id may be null, while textbook_id and uid are required; py_item and
 * title can be reassigned later.
 */
data class CopybookSettingParams(
    val child_id: Int?,
    val class_id: Int?,
    val color_line: Int,
    val color_word: Int,
    val grid_size: Int,
    val line_style: Int?,
    var py_item: PyItem?,
    val textbook_id: Int,
    var title: String?,
    val tpl_id: Int?,
    val tpl_ids: ArrayList<Int>?,
    val uid: Int
) : AESParams()
