/*
 * Response wrapping a nullable WordItem list, so readers must handle null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class coCnWordsBean(
    val words: List<WordItem>?,
) : IKeepProguard
