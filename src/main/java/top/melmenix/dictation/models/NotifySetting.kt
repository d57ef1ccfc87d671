/*
 * Mutable Int notification settings; backticks let the keywords break and class serve as property
 * names.
 */
package top.melmenix.dictation.models

data class NotifySetting(
    var subject: Int,
    var new_hw: Int,
    var review: Int,
    var haus_review: Int,
    var auto_hw: Int,
    var daily: Int,
    var checkin: Int,
    var `break`: Int,
    var `class`: Int,
) : WordOrWordsModel
