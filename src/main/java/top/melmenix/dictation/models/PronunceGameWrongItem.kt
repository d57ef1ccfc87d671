/*
 * Immutable HolderData record for one id; its score_list may be null.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class PronunceGameWrongItem(val id:Int,val highest_score:Int,val r:Int,val w:Int,val score_list:List<PronunceGameScore>?):HolderData
