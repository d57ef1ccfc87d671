package top.melmenix.dictation.constants

/**
 * The colours the homework cards take in turn, down the list; each is a value Color.parseColor
 * reads, dark enough for white text on it.
 */
object HomeworkColors {
    val colors = arrayOf("#FF8A5B", "#4A9FF5", "#3DB88B", "#9B7BEA")
}
