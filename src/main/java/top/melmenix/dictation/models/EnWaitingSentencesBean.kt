/*
 * Wraps a list of EnWaitingSentences under waiting_sentences as an IKeepProguard type.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnWaitingSentencesBean(
    val waiting_sentences: List<EnWaitingSentences>,
) : IKeepProguard
