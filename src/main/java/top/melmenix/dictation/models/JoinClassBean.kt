/*
 * Holds one class_id value in a data class with no supertype.
 */
package top.melmenix.dictation.models

data class JoinClassBean(
    val class_id: Int
)
