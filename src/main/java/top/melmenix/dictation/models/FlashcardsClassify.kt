package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * HolderData derives the view type from this instance, so the number is not hard-coded here.
 */
data class FlashcardsClassify(val id: Int,
                              val title: String, var img_url: String,
                              var thumb_url: String, val card_count: Int,
                              val study: Int, val test: Int, val puzzle: Int) :
        WordOrWordsModel {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
