package top.melmenix.dictation.models

import top.melmenix.common.data.BaseBean

/**
 * Extends BaseBean. id and room_id are both non-nullable Ints.
 */
data class FightOrderBean(
    val id: Int,
    val room_id: Int
): BaseBean
