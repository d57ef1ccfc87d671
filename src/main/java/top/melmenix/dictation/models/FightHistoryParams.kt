package top.melmenix.dictation.models

/**
 * Request for fight history; rank_id and pagesize default to 0 but also accept null.
 */
data class FightHistoryParams(
    /**
     * 用户id
     */
    val uid: Int,

    /**
     * 孩子id
     */
    val child_id: Int,

    /**
     * 战斗id
     */
    val id: Int,

    /**
     * 房间号
     */
    val room_id: Int,

    /**
     * 我的战斗历史 0.否 1.是
     */
    val is_my: Int,

    /**
     * 段位
     */
    val rank_id: Int? = 0,

    /**
     * 分页大小
     */
    val pagesize: Int? = 0,
) : AESParams()
