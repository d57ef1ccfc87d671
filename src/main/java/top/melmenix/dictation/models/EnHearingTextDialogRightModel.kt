package top.melmenix.dictation.models

import android.text.SpannableString

/** 听力文本：右侧消息体 */
data class EnHearingTextDialogRightModel(
    override val speaker: String?,
    override val w: String?,
    override val cn: String?,
    override var span: SpannableString?,
    override val isBlockStart: Boolean,
    override var isBlockEnd: Boolean = false,
    override var reading: Boolean = false,
    override val blockIndex: Int = 0,
    override var voiceResult: EnPronunCheckResult? = null
) : EnHearingTextDialogModel(speaker, w, cn, isBlockStart, isBlockEnd, span, reading, blockIndex)
