/*
 * Wraps a non-nullable list of CnWaitingWord groups under waiting_words.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnWaitingWordsBean(
    val waiting_words: List<CnWaitingWord>
) : IKeepProguard
