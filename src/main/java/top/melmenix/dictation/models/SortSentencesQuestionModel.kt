/*
 * Models one sentence-ordering listening question and records the order in which the user picks
 * word positions. Picks are stored in selectIndexs as 1-based values, so addSelected and
 * isSelected add one to a 0-based index and getSelects subtracts one.
 */
package top.melmenix.dictation.models

/**
 * 英文听力考试- 排列组合选择
 */
data class SortSentencesQuestionModel(
    val blockId: Int,
    override val id: Int,
    val explain: String?,
    override val score: Int,
    override val start_sec: Int,
    override val example: Int,
    override var mark: Int,
    val title: String?,
    val title_cn: String?,
    val title_img: String?,
    val exam_choice: List<EnHearingExamChoiceBean>?,
    /**
     * 题目选项单词
     */
    val choice_words: List<List<String>>?,
    /**
     * 乱完顺序后的上面的单词排列(问题组成的句子）
     */
    var shuffle_words: List<String>?,
    /**
     * 用户选择顺序索引集合（从1开始）
     */
    var selectIndexs: ArrayList<Int>?,
    val question_voice_url: String?,
    val tip_voice_url: String?,
    var userAnswer: String = "",
) : EnHearingExamItemModel(
    id, start_sec, score, example, mark
) {

    fun addSelected(index: Int) {
        // Skips duplicates, so each position is recorded once; if selectIndexs is null, nothing is
        // stored.
        if (selectIndexs?.contains(index + 1) == true) return
        selectIndexs?.add(index + 1)
    }

    fun getSelects(): HashSet<Int> {
        val selects = hashSetOf<Int>()
        // For example, stored [3, 1] becomes {2, 0}, and the set drops the pick order.
        selectIndexs?.forEachIndexed { index, i -> selects.add(i - 1) }
        return selects
    }

    fun isSelected(index: Int) = selectIndexs?.contains(index + 1) == true

}
