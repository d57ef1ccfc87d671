package game

/** The column of a level on the winding level map: left, middle or right. */
enum class LevelState { L, M, R }
