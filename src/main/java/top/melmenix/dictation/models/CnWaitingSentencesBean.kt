/*
 * Wraps a non-nullable list of CnWaitingSentences groups under waiting_sentences.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnWaitingSentencesBean(
    val waiting_sentences: List<CnWaitingSentences>
) : IKeepProguard
