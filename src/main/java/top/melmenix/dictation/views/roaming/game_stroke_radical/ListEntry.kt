/*
 * Defines the three row kinds of the grouped stroke game list: a group header with a title, and
 * two level rows that each carry a group index, an index within that group and a game item.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

import game.GameItem

/**Stroke 游戏列表分组相关数据结构*/

// 列表条目：Header、Level、LevelPy 三种
sealed class ListEntry {
    data class Header(val groupIndex: Int, val title: String) : ListEntry()
    data class Level(
        val groupIndex: Int,
        val itemIndex: Int,
        val item: GameItem
    ) : ListEntry()

    data class LevelPy(
        val groupIndex: Int,
        val itemIndex: Int,
        val item: GameItem
    ) : ListEntry()
}
