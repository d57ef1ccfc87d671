/*
 * Wraps one non-null list of EnWordItem entries, marked with IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnDiyWordsBean(
    val words: List<EnWordItem>
) : IKeepProguard
