/*
 * Compares two items by PronunWordResult score, lower first, after casting both; a
 * non-PronunWordResult element throws ClassCastException.
 */
package top.melmenix.dictation.views.cn_pronun

import top.melmenix.dictation.models.PronunWordResult

class PronunScoreComparator2<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int {
        a as PronunWordResult
        b as PronunWordResult
        return compareValues(a.score, b.score)
    }
}
