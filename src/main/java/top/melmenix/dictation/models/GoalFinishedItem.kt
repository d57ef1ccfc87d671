/*
 * Finished entry keyed by index; ts defaults to 0, and the right and wrong wid lists may be null.
 */
package top.melmenix.dictation.models

data class GoalFinishedItem(
    val index: Int,
    val ts: Int = 0,
    val secs: Int,
    val submit_times: Int,
    val right_wids: MutableList<Int>?,
    val wrong_wids: MutableList<Int>?,
) : WordOrWordsModel
