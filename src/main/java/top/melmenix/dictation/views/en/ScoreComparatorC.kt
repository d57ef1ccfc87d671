/*
 * Orders PronunWordResult elements by ascending score using compareValues; any other element type
 * throws ClassCastException.
 */
package top.melmenix.dictation.views.en

import kotlin.comparisons.compareValues

import top.melmenix.dictation.models.PronunWordResult

class ScoreComparatorC<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as PronunWordResult).score, (o2 as PronunWordResult).score)
    }
}
