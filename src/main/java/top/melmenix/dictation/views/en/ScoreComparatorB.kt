/*
 * Orders PronunWordResult elements by ascending score; elements of another type fail the cast with
 * ClassCastException.
 */
package top.melmenix.dictation.views.en

import kotlin.comparisons.compareValues

import top.melmenix.dictation.models.PronunWordResult

class ScoreComparatorB<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as PronunWordResult).score, (o2 as PronunWordResult).score)
    }
}
