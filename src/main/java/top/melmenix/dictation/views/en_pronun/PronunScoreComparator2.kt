/*
 * Only score is compared, via compareValues, so ties give 0 and keep input order under stable
 * sorting.
 */
package top.melmenix.dictation.views.en_pronun

import top.melmenix.dictation.models.PronunWordResult

/**
 * 按分数从低到高排序
 */
class PronunScoreComparator2 : Comparator<PronunWordResult> {
    override fun compare(o1: PronunWordResult, o2: PronunWordResult): Int {
        return compareValues(o1.score, o2.score)
    }

}
