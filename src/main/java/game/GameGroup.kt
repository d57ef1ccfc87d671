package game

/** 分组数据 */
data class GameGroup(
    val title: String,          // 组名
    val iconRes: Int?,          // 组图标（可空）
    val items: List<GameItem>   // 组内条目
)
