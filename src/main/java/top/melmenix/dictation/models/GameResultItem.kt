package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * 游戏结果
 * @param r 记忆+1
 * @param w 不认识+1
 * @param f 模糊+1
 */
data class GameResultItem(
    val id: Int,
    var r: Int,
    var w: Int,
    var f: Int,
    var wrong: Int
) : IKeepProguard
