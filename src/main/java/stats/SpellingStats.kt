package stats

/** Word counts of a spelling game list: all words, mastered ones and wrong ones. */
data class SpellingStats(val total: Int, val mastered: Int, val wrong: Int)
