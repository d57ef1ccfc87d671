/*
 * Wraps a single folder_id integer in a data class marked IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnFolderBean(
    val folder_id: Int
) : IKeepProguard
