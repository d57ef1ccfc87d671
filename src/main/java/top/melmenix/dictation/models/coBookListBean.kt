/*
 * Response that groups CoBookItem entries into four separate lists.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

/**
 * Each list is nullable, so readers must handle a missing list.
 */
data class coBookListBean(
    val my_co_books: List<CoBookItem>?,
    val building_books: List<CoBookItem>?,
    val public_co_books: List<CoBookItem>?,
    val my_public_co_books: List<CoBookItem>?
) : IKeepProguard
