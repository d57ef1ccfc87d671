/*
 * Immutable holder of user, child, device, token and other id fields, extending AESParams.
 */
package top.melmenix.dictation.models

data class tpQrScanParams(
    val uid: Int,
    val child_id: Int,
    val device: String,
    val token: String,
    val type_id: Int,
    val hw_id: Int,
    val voice_uid: Int,
    val cn_vid: Int,
    val en_vid: Int,
    val step: Int
) : AESParams()
