/*
 * Has the same shape as QuizBean but holds WrongItem entries instead of QuizItem ones.
 */
package ji

data class WrongList(
    val id: Int,
    val title: String,
    val l: ArrayList<WrongItem>,
    val wrongList: ArrayList<Int>,
    val rightList: ArrayList<Int>
)
