/*
 * Carries a press id and a book id as parameters, extending AESParams.
 */
package top.melmenix.dictation.models

data class EnBookWordsParams(val press_id: Int, val book_id: Int) : AESParams()
