/*
 * Pairs a Long hw_id with an Int type_id.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsChallengeBean(
    val hw_id: Long,
    val type_id: Int,
): IKeepProguard
