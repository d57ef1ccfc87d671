package top.melmenix.dictation.models

//比赛结果
data class CnDictMatchResultBean(
    val tips: String?
)
