/*
 * Compares by score alone through compareValues; equal scores give 0, so a stable sort keeps their
 * input order.
 */
package top.melmenix.dictation.views.en_pronun

import top.melmenix.dictation.models.PronunWordResult

/**
 * 按分数从低到高排序
 */
class DictationScoreComparator : Comparator<PronunWordResult> {
    override fun compare(o1: PronunWordResult, o2: PronunWordResult): Int {
        return compareValues(o1.score, o2.score)
    }

}
