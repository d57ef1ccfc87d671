/*
 * Wraps exactly one non-null NotifySetting as a HolderData value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class GetNotifySettingBean(
    val setting: NotifySetting,
) : HolderData
