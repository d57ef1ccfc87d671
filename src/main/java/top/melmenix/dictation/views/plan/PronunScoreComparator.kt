/*
 * Orders items by ascending score, and each item must be a PronunWordResult or the cast throws.
 */
package top.melmenix.dictation.views.plan

import top.melmenix.dictation.models.PronunWordResult

class PronunScoreComparator<T> :Comparator<T>{
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as PronunWordResult).score,(p1 as PronunWordResult).score)
    }

}
