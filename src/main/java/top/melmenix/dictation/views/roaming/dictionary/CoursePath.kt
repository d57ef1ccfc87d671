/*
 * Locates a course by textbook, category chain and course id; matches needs all three equal, with
 * the category ids in the same order.
 */
package top.melmenix.dictation.views.roaming.dictionary

data class CoursePath(val textbookId: String, val categoryIds: List<String>, val courseId: String) {
    fun matches(textbookId: String, categoryIds: List<String>, courseId: String): Boolean {
        return this.textbookId == textbookId &&
                this.categoryIds == categoryIds &&
                this.courseId == courseId
    }
}
