/*
 * Word counts for one course; percentage truncates (7 of 9 gives 77) and is 0 when empty.
 */
package top.melmenix.dictation.views.game2026

data class CourseStats(val totalWords: Int, val masteredWords: Int, val wrongWords: Int) {
    // 百分比
    val percentage: Int
        get() = if (totalWords > 0) (masteredWords * 100 / totalWords) else 0
}
