/*
 * Data class holding the user, child, room id and challenger flag, and inheriting from AESParams.
 */
package top.melmenix.dictation.models

data class FightStepsParams(
    val uid: Int,
    val child_id: Int,
    // 房间code
    val id: Int,
    // 是否是求战方
    val is_my: Int
):AESParams()
