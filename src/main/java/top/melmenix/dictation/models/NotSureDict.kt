/*
 * A data class of three required Int fields, compared by value.
 */
package top.melmenix.dictation.models

data class NotSureDict(
    val id: Int,
    val t: Int,
    val ts: Int,
)
