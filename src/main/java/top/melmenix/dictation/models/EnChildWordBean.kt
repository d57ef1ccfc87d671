/*
 * Groups two optional EnWordItem lists, words and words2, with an optional folder_list.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnChildWordBean(
        val words: List<EnWordItem>?,
        val words2: List<EnWordItem>?,
        val folder_list: List<EnFolderItem>?,
) : IKeepProguard
