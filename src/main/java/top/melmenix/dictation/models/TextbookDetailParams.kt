/*
 * Request parameters holding two nullable textbook ids, extending AESParams.
 */
package top.melmenix.dictation.models

data class TextbookDetailParams(
    val cn_id: Int?,
    val en_book_id: Int?
) : AESParams()
