/*
 * Wraps a nullable list of WordPathItem entries as one HolderData value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GetHandwritePathBean(
    val word_path_list: List<WordPathItem>?,
) : HolderData
