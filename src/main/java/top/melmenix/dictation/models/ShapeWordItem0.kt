package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

/**
 * Holder data with a nullable word and a nullable list of Word entries, both reassignable.
 */
data class ShapeWordItem0(var word: String?, var words: ArrayList<Word>?) : HolderData
