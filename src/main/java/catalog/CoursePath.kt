/*
 * Locates one course by its textbook id, its ordered chain of category ids and its own id.
 */
package catalog

data class CoursePath(
    val textbookId: String,
    val categoryIds: List<String>,
    val courseId: String
) {
    /**
     * The category lists must be equal element by element and in the same order, so the same ids
     * in another order do not match.
     */
    fun matches(textbookId: String, categoryIds: List<String>, courseId: String): Boolean {
        return this.textbookId == textbookId &&
            this.categoryIds == categoryIds &&
            this.courseId == courseId
    }
}
