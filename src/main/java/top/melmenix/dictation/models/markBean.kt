/*
 * Pairs an op_id with its integer mark value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class markBean(
    val op_id: Int,
    val mark: Int
) : IKeepProguard
