package top.melmenix.dictation.models

/**
 * Carries uid and child_id on top of the AESParams base; the voice list of the word recital also
 * sends its type (left out of the JSON when null).
 */
data class ChildIdParams(val uid: Int, val child_id: Int, val type: Int? = null) : AESParams()
