/*
 * Carries user, child, type and entry ids as an AESParams request payload.
 */
package top.melmenix.dictation.models

data class FightDeleteParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    /** 收藏id */
    val id: Int
) : AESParams()
