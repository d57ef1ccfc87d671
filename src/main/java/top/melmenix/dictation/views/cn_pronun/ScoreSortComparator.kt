/*
 * Sorts PronunWordResult items from lowest to highest score; either argument being null throws.
 */
package top.melmenix.dictation.views.cn_pronun

import top.melmenix.dictation.models.PronunWordResult

class ScoreSortComparator : Comparator<PronunWordResult> {
    override fun compare(o1: PronunWordResult?, o2: PronunWordResult?): Int {
        return compareValues(o1!!.score, o2!!.score)
    }
}
