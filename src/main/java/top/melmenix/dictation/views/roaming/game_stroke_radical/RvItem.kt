/*
 * Defines a closed set of list rows: group headers, plus two level row kinds that each hold a
 * GameItem.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

sealed class RvItem {
    data class Header(val groupIndex: Int, val title: String) : RvItem()
    data class Level(val groupIndex: Int, val itemIndex: Int, val item: GameItem) : RvItem()
    data class LevelPy(val groupIndex: Int, val itemIndex: Int, val item: GameItem) : RvItem()
}
