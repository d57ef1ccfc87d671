/*
 * Orders PronunWordResult entries by ascending score; updateSummary sorts the per-phonic list with
 * it, weakest first.
 */
package top.melmenix.dictation.views.en_pronun

import top.melmenix.dictation.models.PronunWordResult

class PhWords2ScoreComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues((a as PronunWordResult).score, (b as PronunWordResult).score)
    }
}
