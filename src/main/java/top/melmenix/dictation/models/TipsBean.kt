/*
 * Holds one tips string as an immutable data value.
 */
package top.melmenix.dictation.models

data class TipsBean(val tips: String)
