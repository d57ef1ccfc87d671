/*
 * Holds one entry for an adapter list as HolderData. Every property has a default, so an empty
 * instance can be built, and the var fields can be changed in place afterwards. By default, s
 * starts at -2 and score and rScore start at -1.
 */
package top.melmenix.dictation.models

import top.melmenix.common.adapter.HolderData

data class CnFightWord(
    val index: Int = 0,
    val id: Int = 0,
    val w: String = "",
    val py: String = "",
    var ocrResult: ArrayList<Int> = arrayListOf(),
    var s: Int = -2,
    var mill: Int = 0,
    var score: Int = -1,
    var score0: Int = 0,
    var rScore: Int = -1,
    var select: Boolean = false,
    var img_list: ArrayList<CnDrawCharacter>? = arrayListOf(),
    val steps: ArrayList<FightSubStepItem>? = null,
    var revokeTimes: Int = 0,
    var voiceUrl: String = "" // 录音url
) : HolderData
