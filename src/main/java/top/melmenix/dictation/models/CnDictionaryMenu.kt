/*
 * Recursive menu node whose sub_list holds child menus of the same shape.
 */
package top.melmenix.dictation.models

data class CnDictionaryMenu(
    val id: Int,
    val title: String,
    val word_count: Int,
    val sub_list: List<CnDictionaryMenu>
)
