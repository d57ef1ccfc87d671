/*
 * Mutable dictation options defaulting to empty, zero, false and dictType -1.
 */
package top.melmenix.dictation.views.roaming.dialog

data class DictationSetting(
    var title: String = "",
    var perCount: Int = 0,
    var isRandom: Boolean = false,
    var dictType: Int = -1
)
