/*
 * Carries only a uid and a child id as an AESParams value.
 */
package top.melmenix.dictation.models

data class GetNotifySettingParams(val uid: Int, val child_id: Int) : AESParams()
