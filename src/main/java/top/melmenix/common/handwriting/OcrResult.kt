/*
 * Holds one recognition reply; code defaults to 200 and msg to empty.
 */
package top.melmenix.common.handwriting

data class OcrResult(val code: Int = 200, val msg: String = "", val result: String? = null, val data: String? = null)
