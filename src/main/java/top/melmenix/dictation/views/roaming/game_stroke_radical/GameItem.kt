/*
 * Describes one game level, with score defaulting to -1 and is_vip to 0 when they are not given.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

data class GameItem(
    val id: Int,
    val title: String,
    val state: GameItemState,
    val score: Int = -1,
    val strokePath: String? = null,
    val is_vip : Int = 0,
    val imgList: ArrayList<String> = arrayListOf()
)
