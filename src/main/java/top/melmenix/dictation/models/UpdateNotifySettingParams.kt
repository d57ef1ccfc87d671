/*
 * Request fields that send one NotifySetting for a given uid and child_id.
 */
package top.melmenix.dictation.models

data class UpdateNotifySettingParams(
    val uid: Int,
    val child_id: Int,
    val setting: NotifySetting
) : AESParams()
