/*
 * Holds a title and an edit flag as a HolderData adapter item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class ChildListHeaderModel(
    val title: String,
    val canEdit: Boolean
) : HolderData
