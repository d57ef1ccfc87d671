/*
 * Bundles an optional prefix, English and Chinese card lists, and nullable classify and user
 * flashcard lists into one adapter item.
 */
package top.melmenix.dictation.models

import java.util.ArrayList
import top.melmenix.common.adapter.HolderData

data class FlashcardsListBean(val prefix: String?, val en_cards: ArrayList<VelraRelItem>, val cn_cards: ArrayList<VelraRelItem>,
                              val flashcards_classify: List<FlashcardsClassify>?, val user_flashcards: List<UserFlashcard>?) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
