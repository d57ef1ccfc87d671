/*
 * A data class on AESParams that carries an integer id and the string w.
 */
package top.melmenix.dictation.models

data class WordsParams(val id: Int, val w: String) : AESParams()
