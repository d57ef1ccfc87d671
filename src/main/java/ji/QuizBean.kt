/*
 * Data holder pairing an id and title with QuizItem entries and two integer lists.
 */
package ji

data class QuizBean(
    val id: Int,
    val title: String,
    val l: ArrayList<QuizItem>,
    val wrongList: ArrayList<Int>,
    val rightList: ArrayList<Int>
)
