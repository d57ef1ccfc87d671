/*
 * Compares only the score field via compareValues; ties return 0, which a stable sort leaves in
 * their incoming order.
 */
package top.melmenix.dictation.views.en_pronun

import top.melmenix.dictation.models.PronunWordResult

/**
 * 按分数从低到高排序
 */
class DictationScoreComparator3 : Comparator<PronunWordResult> {
    override fun compare(o1: PronunWordResult, o2: PronunWordResult): Int {
        return compareValues(o1.score, o2.score)
    }

}
