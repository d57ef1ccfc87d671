/*
 * Word record with mutable error flag and revokeTimes counter; every field has a default.
 */
package top.melmenix.dictation.models

data class CnDictationWord(
    val id: Int = 0,
    val w: String = "",
    val py: String = "",
    var error: Boolean = false,
    var revokeTimes: Int = 0
)
