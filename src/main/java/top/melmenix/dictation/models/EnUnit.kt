/*
 * Pairs a nullable subtitle with a mutable, non-null word list, under AESParams.
 */
package top.melmenix.dictation.models

data class EnUnit(
    val sub_title: String?,
    val words: ArrayList<EnWord>
) : AESParams()
