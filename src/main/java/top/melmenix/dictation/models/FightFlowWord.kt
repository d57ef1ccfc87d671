package top.melmenix.dictation.models

// 当前的字
data class FightFlowWord(
    val w: String = "",//真实字
    var s: Int = 0 //分值
)
