/*
 * Compares two PronunWordResult items by score with the lower score first, and
 * non-PronunWordResult arguments fail the cast.
 */
package top.melmenix.dictation.views.plan

import top.melmenix.dictation.models.PronunWordResult

class PronunScoreComparator3<T> :Comparator<T>{
    override fun compare(p0: T, p1: T): Int {
        return compareValues((p0 as PronunWordResult).score,(p1 as PronunWordResult).score)
    }

}
