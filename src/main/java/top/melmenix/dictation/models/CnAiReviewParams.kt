/*
 * Request parameters built on AESParams: user, child and dict type ids, five per-period Ints, and
 * check_not_ok, defaulting to 0.
 */
package top.melmenix.dictation.models

data class CnAiReviewParams(
    val uid: Int,
    val child_id: Int,
    val dict_type: Int,
    val check_day: Int,
    val check_week: Int,
    val check_month: Int,
    val check_half_year: Int,
    val check_year: Int,
    val check_not_ok: Int = 0
) : AESParams()
