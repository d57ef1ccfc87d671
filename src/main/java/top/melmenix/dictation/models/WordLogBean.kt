/*
 * Wraps a list of WordLogItem entries as a single HolderData item.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordLogBean(
    val logs: List<WordLogItem>
) : HolderData
