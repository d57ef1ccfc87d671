/*
 * Carries uid, child_id and voice_id request values as an AESParams subclass.
 */
package top.melmenix.dictation.models

data class EnAlphabetVoiceParams(
        val uid: Int,
        val child_id: Int,
        val voice_id: Int,
) : top.melmenix.dictation.models.AESParams()
