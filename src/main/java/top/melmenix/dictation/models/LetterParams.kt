/*
 * Pairs an id with a list of WordsParams as AESParams.
 */
package top.melmenix.dictation.models

data class LetterParams(val id: Int, val words: List<WordsParams>) : AESParams()
