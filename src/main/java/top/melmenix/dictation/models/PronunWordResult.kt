/*
 * Holds one word's result: its text, count, score fields, an isPh flag, an id and a cn string.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * id defaults to -1 when none is given, and w may be null.
 */
data class PronunWordResult(val w: String?,
                            var count: Int = 0,
                            var totalScore: Int = 0,
                            var score: Int = 0,
                            var isPh: Boolean = false,
                            var id: Int = -1,
                            var cn: String = "") : HolderData
