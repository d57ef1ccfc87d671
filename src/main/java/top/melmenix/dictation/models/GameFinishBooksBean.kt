/*
 * Pairs a prefix with a nullable finished-book list as adapter holder data.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GameFinishBooksBean(
    val prefix: String,
    val finish_books: List<GameFinishBookItem>?
) : HolderData
