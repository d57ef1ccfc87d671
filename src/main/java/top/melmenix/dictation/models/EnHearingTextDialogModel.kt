package top.melmenix.dictation.models

import android.text.SpannableString

import top.melmenix.common.adapter.HolderData

/** 听力文本：对话消息体基类 */
abstract class EnHearingTextDialogModel(
    open val speaker: String?,
    open val w: String?,
    open val cn: String?,
    open val isBlockStart: Boolean,
    open var isBlockEnd: Boolean,
    open var span: SpannableString?,
    open var reading: Boolean,
    open val blockIndex: Int = 0,
    open var voiceResult: EnPronunCheckResult? = null
) :
    HolderData
