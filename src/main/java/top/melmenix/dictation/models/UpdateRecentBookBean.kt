/*
 * Holds one Int success value as HolderData; this class puts no limit on its range.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UpdateRecentBookBean(
    val success: Int
) : HolderData
