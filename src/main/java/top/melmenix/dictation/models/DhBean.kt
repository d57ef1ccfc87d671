/*
 * Holds two required string fields, gb and fp, and implements IKeepProguard.
 */
package top.melmenix.dictation.models

import top.melmenix.common.data.IKeepProguard

data class DhBean(
    val gb: String,
    val fp: String
) : IKeepProguard
