/*
 * Request parameters holding a single Long area code, with encryptionType 0.
 */
package top.melmenix.dictation.models

data class AreaListParams(
    val code: Long,
) : AESParams()
