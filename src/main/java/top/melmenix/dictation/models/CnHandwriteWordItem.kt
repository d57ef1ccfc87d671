/*
 * Pairs the string cn with integers r and w as adapter holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnHandwriteWordItem(val cn: String, val r: Int, val w: Int) : HolderData
