/*
 * Request parameters naming one goal_id for a given uid and child_id, extending AESParams.
 */
package top.melmenix.dictation.models

data class GoalDetailParams(
    val uid: Int,
    val child_id: Int,
    val goal_id: Int,
) : AESParams()
