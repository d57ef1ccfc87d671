/*
 * Tracks one sound's right and wrong counts and a voice URL.
 */
package top.melmenix.dictation.models

data class PronunGameBack(val type_id: Int, val soundId: Int, var right_times: Int? = 0, var wrong_times: Int? = 0, var voice_url: String = "")
