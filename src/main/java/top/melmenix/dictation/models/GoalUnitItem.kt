/*
 * Links an index to a nullable list of CnWordItem2 words.
 */
package top.melmenix.dictation.models

data class GoalUnitItem(
    val index: Int,
    val words: List<CnWordItem2>?
) : WordOrWordsModel
