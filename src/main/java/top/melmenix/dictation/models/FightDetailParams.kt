/*
 * Bundles user, child, item and room ids with an is_my flag as AESParams.
 */
package top.melmenix.dictation.models

data class FightDetailParams(
    val uid: Int,
    val child_id: Int,
    /**赛事 id */ val id: Int,
    val room_id: Int,
    /** 是否我的房间，1是，0否*/ val is_my: Int
) : AESParams()
