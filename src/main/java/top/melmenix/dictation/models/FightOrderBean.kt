package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Implements IKeepProguard. id and room_id are both non-nullable Ints.
 */
data class FightOrderBean(
    val id: Int,
    val room_id: Int
): IKeepProguard
