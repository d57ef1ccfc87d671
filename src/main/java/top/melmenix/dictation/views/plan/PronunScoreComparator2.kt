/*
 * Sorts PronunWordResult items by ascending score, casting both arguments, so any other type
 * throws.
 */
package top.melmenix.dictation.views.plan

import top.melmenix.dictation.models.PronunWordResult

class PronunScoreComparator2<T> :Comparator<T>{
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as PronunWordResult).score,(p1 as PronunWordResult).score)
    }


}
