/*
 * Wraps a list of HomeworkWordsBean entries and implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class WordsBean(
    val words: List<HomeworkWordsBean>
) : IKeepProguard
