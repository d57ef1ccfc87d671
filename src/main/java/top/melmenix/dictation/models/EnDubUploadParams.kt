/*
 * Bundles uid, child, type, press and book ids with a VoiceItem list, extending AESParams.
 */
package top.melmenix.dictation.models

data class EnDubUploadParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val book_id: Int,
    val voices: List<VoiceItem>
) : AESParams()
