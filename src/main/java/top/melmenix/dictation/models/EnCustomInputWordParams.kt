/*
 * Pairs a custom input word w with an optional cn value.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class EnCustomInputWordParams(val w: String, val cn: String?) : IKeepProguard
