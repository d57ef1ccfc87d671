/*
 * Wraps the list of StudentBean items, which may be null, so readers must check it first.
 */
package top.melmenix.dictation.models

data class TeachStudentsBean(
    val list: List<StudentBean>?
)
