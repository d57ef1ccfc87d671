/*
 * Groups game items under one title, with an optional icon resource.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

data class GameGroup(
    val title: String,
    val iconRes: Int?,       // 分组图标
    val items: List<GameItem>
)
