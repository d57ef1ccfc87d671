package game

/** Where a game level stands for the child. */
enum class ItemState { Locked, InProgress, Completed }
