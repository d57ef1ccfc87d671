/*
 * Pairs a grade id with a class number as one immutable value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class ClassBean(
    val grade_id: Int,
    val class_number: String
) : IKeepProguard
