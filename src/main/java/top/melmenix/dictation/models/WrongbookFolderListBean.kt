/*
 * Holds a list of EnFolderItem entries alongside a separately supplied folder count.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WrongbookFolderListBean (
        val folder_list: ArrayList<EnFolderItem>,
        val folder_count: Int
) : IKeepProguard
