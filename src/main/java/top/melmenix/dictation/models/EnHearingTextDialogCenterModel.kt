/*
 * Centered dialog-line model; every property overrides the base, and span, isBlockEnd, reading and
 * voiceResult stay mutable after creation.
 */
package top.melmenix.dictation.models

import android.text.SpannableString

/**
 * The base constructor receives span after the two block flags, and voiceResult is never passed to
 * it.
 */
data class EnHearingTextDialogCenterModel(
    override val speaker: String?,
    override val w: String?,
    override val cn: String?,
    override var span: SpannableString?,
    override val isBlockStart: Boolean,
    override var isBlockEnd: Boolean = false,
    override var reading: Boolean = false,
    override val blockIndex: Int = 0,
    override var voiceResult: EnPronunCheckResult? = null
) : EnHearingTextDialogModel(
    speaker, w, cn, isBlockStart, isBlockEnd, span, reading, blockIndex
)
