/*
 * Left-placed dialog-line model with the same fields and defaults as the centered one; only the
 * class type tells them apart.
 */
package top.melmenix.dictation.models

import android.text.SpannableString

/**
 * Arguments reach the base by position, in a different order than declared here, so keep both
 * lists aligned when adding fields.
 */
data class EnHearingTextDialogLeftModel(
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
