/*
 * Wraps one NotifySetting as HolderData; two beans are equal when their settings are equal.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class UpdateNotifySettingBean(
    val setting: NotifySetting
) : HolderData
