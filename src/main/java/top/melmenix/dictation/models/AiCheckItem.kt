/*
 * Holds check_days plus three counts that default to 0, typed as WordOrWordsModel.
 */
package top.melmenix.dictation.models

data class AiCheckItem(
    val check_days: Int,
    val hw_count: Int = 0,
    val err_count: Int = 0,
    val not_ok_count: Int = 0,
) : WordOrWordsModel
