/*
 * Carries uid, child_id and url as AESParams; is_en defaults to 0 when omitted.
 */
package top.melmenix.dictation.models

data class SetOpenSpeechParams(val uid: Int, val child_id: Int, val url: String, val is_en: Int = 0) : AESParams()
