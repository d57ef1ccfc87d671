package top.melmenix.dictation.models

import top.melmenix.common.base.BaseBean

/**
 * py is nullable, so callers must handle a missing result.
 */
data class BuildPinYinBean(
    val py: String?
) : BaseBean
