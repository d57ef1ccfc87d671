/*
 * Immutable value holder of two strings, a list of choices and an integer r.
 */
package ji

data class QuizItem(
    val wid: String,
    val w: String,
    val choices: List<String>,
    val r: Int
)
