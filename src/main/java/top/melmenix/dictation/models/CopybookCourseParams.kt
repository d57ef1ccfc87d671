/*
 * Pairs an optional subtitle with an ArrayList of Word entries and inherits the rest from
 * AESParams.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CopybookCourseParams(
    val sub_title: String?,
    val words: ArrayList<Word>
) : AESParams(), HolderData
