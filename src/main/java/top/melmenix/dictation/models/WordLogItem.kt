/*
 * Holds one log entry: a string t and integers ts, r and f.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class WordLogItem(
    val t: String, val ts: Int, val r: Int, val f: Int
) : HolderData
