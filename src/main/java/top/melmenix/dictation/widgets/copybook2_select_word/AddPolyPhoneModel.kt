/*
 * Row model for a word with pinyin, two editable answers and a selection flag.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import top.melmenix.common.adapter.HolderData

data class AddPolyPhoneModel(
    val w: String,
    val py: String,
    var answer1: String?,
    var answer2: String?,
    var select: Boolean
) : HolderData
