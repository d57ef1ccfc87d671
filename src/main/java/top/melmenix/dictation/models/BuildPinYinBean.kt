/*
 * Holds a single py string, which may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class BuildPinYinBean(
    val py: String?
) : IKeepProguard
