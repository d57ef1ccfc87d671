/*
 * Orders PronunWordResult entries by ascending score, with null entries or scores first;
 * updateSummary sorts its word list with it.
 */
package top.melmenix.dictation.views.en_pronun

import top.melmenix.dictation.models.PronunWordResult

class WordScoreComparator : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int {
        return compareValues((a as PronunWordResult?)?.score, (b as PronunWordResult?)?.score)
    }
}
