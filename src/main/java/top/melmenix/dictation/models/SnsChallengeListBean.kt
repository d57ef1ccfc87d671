/*
 * Wraps a nullable prefix and a nullable list of SnsChallengeItem entries.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class SnsChallengeListBean(
    val prefix: String?,
    val list: List<SnsChallengeItem>?
): IKeepProguard
