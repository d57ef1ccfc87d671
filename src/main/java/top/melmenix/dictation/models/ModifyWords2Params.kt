/*
 * Carries t_id, tpl_id and a non-null py_item2, with press_id defaulting to 1.
 */
package top.melmenix.dictation.models

data class ModifyWords2Params(
    val press_id: Int = 1,
    val t_id: Int,
    val tpl_id: Int,
    val py_item2: PinyinPdfTemplate2
) : AESParams()
