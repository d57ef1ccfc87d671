/*
 * Pairs a nullable voice user with a nullable word list whose entries may themselves be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnGetVoiceBean(
    val voice_user: VoiceUserBean?,
    val single_words: MutableList<SingleWordItem?>?
) : HolderData {
    override fun getItemType(): Int {
        return HolderData.DefaultImpls.getItemType(this)
    }
}
