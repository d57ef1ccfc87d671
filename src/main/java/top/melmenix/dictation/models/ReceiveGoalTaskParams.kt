/*
 * Fields for a goal-task request; goal_id may be null, and is_del defaults to 0.
 */
package top.melmenix.dictation.models

data class ReceiveGoalTaskParams(
    val uid: Int,
    val child_id: Int,
    val is_en:Int,
    val goal_id:Int?,
    val is_del:Int = 0,
) : AESParams()
