/*
 * An OCR response with a required code; msg and result may be omitted and then take their
 * defaults.
 */
package top.melmenix.dictation.models

data class OcrResult(
    val code: Int,
    val msg: String = "",
    val result: String = ""
)
