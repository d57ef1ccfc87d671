/*
 * Wraps a nullable list of per-lesson entries, each an EnUserWordLesson.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnUserWordsBean(
    val lessons: List<EnUserWordLesson>?,
) : IKeepProguard {

    fun updateWordIds() {}

}
