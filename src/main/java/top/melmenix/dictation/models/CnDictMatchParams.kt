package top.melmenix.dictation.models

//参加比赛
data class CnDictMatchParams(
    val uid: Int,
    val child_id: Int,
    val dict_id: Int
) : AESParams()
