/*
 * Pairs an integer folder id with an optional, nullable sub id.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WrongbookFolderBean (
        val folder_id: Int,
        val sub_id:Int?
) : IKeepProguard
