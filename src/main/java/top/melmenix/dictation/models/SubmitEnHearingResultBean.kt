/*
 * Holds a hearing id with its counts of right and wrong answers.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SubmitEnHearingResultBean(
    val hearing_id: Int,
    val right_count: Int,
    val wrong_count: Int,
) : IKeepProguard
