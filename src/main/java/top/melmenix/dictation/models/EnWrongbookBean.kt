/*
 * Response data with a folder list, a folder id defaulting to 0, and two optional word-line lists.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnWrongbookBean(val folder_list:ArrayList<EnFolderItem>?,
                           val folder_id: Int? = 0,
                           val words: ArrayList<EnLineModel>?,
                           val words2: ArrayList<EnLineModel>?): IKeepProguard
