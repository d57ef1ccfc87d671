/*
 * Selectable titled entry, where select is mutable so selection can change in place.
 */
package top.melmenix.dictation.models

data class HearingItem(
    val id: Int,
    val title: String = "",
    var select: Boolean = false
) : WordOrWordsModel
