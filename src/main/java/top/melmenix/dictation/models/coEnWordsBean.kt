/*
 * Holds two nullable lists of EnWordItem entries, words and words2.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coEnWordsBean(
    val words: List<EnWordItem>?,
    val words2: List<EnWordItem>?
) : IKeepProguard
