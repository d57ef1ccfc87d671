/*
 * Extends AESParams with three ids and a non-null list of GoalWidsItem entries.
 */
package top.melmenix.dictation.models

data class GoalReviewWordsParams(
    val uid: Int,
    val child_id: Int,
    val goal_id: Int,
    val goal_wids: List<GoalWidsItem>
) : AESParams()
