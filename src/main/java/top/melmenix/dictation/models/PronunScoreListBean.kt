/*
 * Groups filter items, cn and en word score lists, four Int-to-Int article score maps and an
 * optional summary.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * The word lists and filter_score may be null, but all four maps are non-null; score_summary
 * defaults to null.
 */
data class PronunScoreListBean(
        var filter_score: ArrayList<WordFilterItem>?,
        val not_modify: Int,
        val ver: Int,
        val cn_words: List<PronunScoreItem>?,
        val en_words: List<PronunScoreItem>?,
        val cn_article_scores: HashMap<Int, Int>,
        val en_article_scores: HashMap<Int, Int>,
        val cn_article_scores2: HashMap<Int, Int>,
        val en_article_scores2: HashMap<Int, Int>,
        var score_summary: PronunArticleItem? = null
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
