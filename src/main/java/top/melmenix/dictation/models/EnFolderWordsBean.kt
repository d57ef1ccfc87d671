/*
 * Holds two nullable word lists, words and words2, where either may be absent.
 */
package top.melmenix.dictation.models

import java.util.ArrayList

import top.melmenix.common.data.IKeepProguard

data class EnFolderWordsBean(
    val words: ArrayList<EnWordItem>?,
    val words2: ArrayList<EnWordItem>?
) : IKeepProguard
