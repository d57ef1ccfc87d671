package top.melmenix.dictation.models

/**
 * Carries only uid and child_id on top of the AESParams base.
 */
data class ChildIdParams(val uid: Int, val child_id: Int) : AESParams()
