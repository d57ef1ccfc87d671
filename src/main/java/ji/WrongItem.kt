/*
 * Has the same fields as QuizItem but is a separate type, so the two can't be used in place of
 * each other.
 */
package ji

data class WrongItem(
    val wid: String,
    val w: String,
    val choices: List<String>,
    val r: Int
)
