/*
 * Groups an index and a title with their word-game questions.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class GameIndexItem(
    val index: Int,
    val title: String,
    val questions: List<WordGameQuestionBean>
) : IKeepProguard
