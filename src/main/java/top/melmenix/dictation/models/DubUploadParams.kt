/*
 * Upload request fields naming the user, child, type, press, textbook and course, plus the
 * VoiceItem list.
 */
package top.melmenix.dictation.models

data class DubUploadParams(
    val uid: Int,
    val child_id: Int,
    val type_id: Int,
    val press_id: Int,
    val textbook_id: Int,
    val course_id: Int,
    val voices: List<VoiceItem>
) : AESParams()
