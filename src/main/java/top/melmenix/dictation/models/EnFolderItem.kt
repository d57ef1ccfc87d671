/*
 * Folder entry implementing HolderData, with mutable word count, selection, status, type and
 * language flag.
 */
package top.melmenix.dictation.models

import com.google.gson.annotations.Expose

import top.melmenix.common.adapter.HolderData

data class EnFolderItem(
    val id: Int,
    val title: String?,
    var word_count: Int,
    @Expose
    var select: Boolean = false,
    var status: Int = 0,
    var wrongbookType: WrongbookType = WrongbookType.WRONG_BOOK,
    var isEn: Boolean = false
) : HolderData
