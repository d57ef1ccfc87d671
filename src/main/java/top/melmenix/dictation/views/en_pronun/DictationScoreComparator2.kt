/*
 * Uses compareValues on score only, so two results with equal scores compare as 0 and keep their
 * order under a stable sort.
 */
package top.melmenix.dictation.views.en_pronun

import top.melmenix.dictation.models.PronunWordResult

/**
 * 按分数从低到高排序
 */
class DictationScoreComparator2 : Comparator<PronunWordResult> {
    override fun compare(o1: PronunWordResult, o2: PronunWordResult): Int {
        return compareValues(o1.score, o2.score)
    }

}
