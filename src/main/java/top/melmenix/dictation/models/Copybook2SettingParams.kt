/*
 * Bundles a copybook's settings as a data class extending AESParams; only py_item2 and title can
 * be reassigned after construction.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

data class Copybook2SettingParams(
    val child_id: Int?,
    val class_id: Int?,
    val color_line: Int,
    val color_word: Int,
    val grid_size: Int,
    var py_item2: PinyinPdfTemplate2?,
    val textbook_id: Int,
    var title: String?,
    val tpl_ids: ArrayList<Int>?,
    val uid: Int
) : AESParams()
