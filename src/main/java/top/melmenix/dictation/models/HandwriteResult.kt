/*
 * Holds right, wrong and unlearned counts as adapter-bindable holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class HandwriteResult(
    val right_count: Int,
    val wrong_count: Int,
    val unlearn_count: Int
) : HolderData
