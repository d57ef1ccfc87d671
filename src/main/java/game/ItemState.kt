package game

/** Progress of one game item. */
enum class ItemState { Locked, InProgress, Completed }

/** Where an item sits in its row of the level path: left, middle or right. */
enum class LevelState { L, M, R }
