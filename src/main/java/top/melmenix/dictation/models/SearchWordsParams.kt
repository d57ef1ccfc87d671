/*
 * Carries uid, child_id and w as AESParams; type_id defaults to 0 when omitted.
 */
package top.melmenix.dictation.models

data class SearchWordsParams(val uid: Int, val child_id: Int, val w: String, val type_id: Int = 0) : AESParams()
