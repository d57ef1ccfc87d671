/*
 * Wraps a nullable list of CnUserWordLesson entries; absent lessons stay null, not empty.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class CnUserWordsBean(
    val lessons: List<CnUserWordLesson>?
) : IKeepProguard {

    fun updateWordIds() {
    }
}
